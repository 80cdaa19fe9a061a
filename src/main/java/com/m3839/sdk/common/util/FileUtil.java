/*
 * Copies files and reads them whole or as a stream, in 1024-byte chunks. Failures are printed and
 * reported as false or null rather than thrown, so callers must check the return value.
 */
package com.m3839.sdk.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileUtil {
    /**
     * 复制文件的方法
     *
     * @param src  源文件对象
     * @param dest 目标文件对象
     * @return 如果复制成功则返回true，否则返回false
     */
    public static boolean copyFile(File src, File dest) {
        // 检查源文件是否存在、是否为文件以及是否可读
        if (!src.exists()) {
            return false;
        }
        if (!src.isFile()) {
            return false;
        }
        if (!src.canRead()) {
            return false;
        }

        // 检查目标文件所在的目录是否存在，如果不存在则创建
        if (!dest.getParentFile().exists()) {
            // The mkdirs result is not checked. If the directory cannot be made, opening the
            // output stream throws FileNotFoundException and the method returns false.
            dest.getParentFile().mkdirs();
        }

        // 如果目标文件已经存在，则删除目标文件
        if (dest.exists()) {
            // The delete result is ignored. FileOutputStream below truncates the file anyway if it
            // still exists.
            dest.delete();
        }

        // 输入输出流在 try 结束时关闭，出错时也关闭
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];
            int read;

            // 从源文件读取数据并写入目标文件
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

            // Reached once read returns a non-positive count, which for this non-empty buffer
            // marks end of file.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 根据给定的路径读取文件内容，并返回一个字节数组。
     *
     * @param path 文件路径
     * @return 文件内容的字节数组，如果读取文件失败则返回null
     */
    public static byte[] readFileBytes(String path){
        File file = new File(path);
        try (FileInputStream fis = new FileInputStream(file)) {
            // Every byte is buffered in memory, so the whole file must fit on the heap.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int len = 0;
            // 从文件中读取数据并写入字节数组输出流
            while((len = fis.read(buffer)) != -1){
                byteArrayOutputStream.write(buffer, 0, len);
            }
            // 将字节数组输出流的内容转换为字节数组
            byte[] data = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return data;
        }catch (Exception e){
            e.printStackTrace();
            // Any exception, including a missing file, yields null instead of an array.
            return null;
        }
    }
    /**
     * 打开指定路径的文件输入流
     *
     * @param path 文件路径
     * @return 返回指定路径的文件输入流，如果文件不存在或无法打开则返回null
     */
    public static InputStream openInputStream(String path){
        File file = new File(path);
        try {
            // The caller owns the returned stream and must close it.
            return new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
