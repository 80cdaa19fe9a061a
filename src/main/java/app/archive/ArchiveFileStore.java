package app.archive;

import com.m3839.sdk.common.util.FileUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地存档文件的读写
 */
public final class ArchiveFileStore {
    private static final ArchiveFileStore instance = new ArchiveFileStore();

    public static ArchiveFileStore getInstance() {
        return instance;
    }

    public byte[] readBytes(File file) {
        return FileUtil.readFileBytes(file.getAbsolutePath());
    }

    public String readText(File file) {
        byte[] bytes = readBytes(file);
        return bytes == null ? null : new String(bytes);
    }

    public void writeBytes(byte[] bytes, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
