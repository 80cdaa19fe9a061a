/*
 * Saves crash details to a file and later uploads them. saveCrashLog writes process and thread
 * info plus the exception chain to a timestamped text file, and stores that file's path in
 * LoginInfoPrefs. reportCrashLogs reads the stored path, uploads the file through
 * LogReporter.report, and clears the path only on a successful response. A failed upload keeps the
 * path for a later call. Only one path is stored, so each save replaces the pending one.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.text.TextUtils;

import app.http.HttpListener;
import sdk.log.LogReporter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashUtils {

    // 保存上一次产生的奔溃信息
    public static String lastCrashInfo;

    /**
     * Formats to the second, so file names from the same second collide.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);


    /**
     * Appends a nested "crashLogs" folder under the external "crashLogs" directory. It returns
     * null when external storage is unavailable. saveCrashLog writes elsewhere, under "logs".
     */
    public static String getCrashLogDir(Context context) {
        File dir = context.getExternalFilesDir("crashLogs");
        if (dir == null) {
            return null;
        }
        String filesDir = dir.getAbsolutePath();
        return filesDir + File.separator + "crashLogs";
    }

    public static void reportCrashLogs(final Context context){
        System.out.println("devlog " + "reportCrashLog");
        String filePath = LoginInfoPrefs.getCrashFilePath(context);
        System.out.println("devlog " + "reportCrashLog filePath = " + filePath);
        // A null or empty stored path means nothing is pending.
        if (TextUtils.isEmpty(filePath)){
            return;
        }

        File file =new File(filePath);
        // Reads line by line and re-adds "\n" after each line, because readLine strips line
        // endings. A read failure is printed and nothing is sent.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            StringBuilder builder = new StringBuilder();
            String data="";
            while ((data = br.readLine()) != null) {
                builder.append(data);
                builder.append("\n");
            }
            Map<String, Object> params = new HashMap<>();
            params.put("errorMsg",builder.toString());
            params.put("action", "奔溃日志上报");//上送的动作
            params.put("bizType", "common");//业务类型
            params.put("sdkVersion", "1.3.8.0");//SDK版本号
            LogReporter.report(params, null, new HttpListener() {
                @Override
                public void onResponse(String response) throws Exception {
                    System.out.println("devlog " + "reportCrashLog onResult");
                    // Clearing the path only after success keeps a failed upload retryable.
                    LoginInfoPrefs.setCrashFilePath(context,"");
                }

                @Override
                public void onError(int code, String message) {
                    // On error the stored path is left as is, so the same file is read again next
                    // time.
                    System.out.println("devlog " + "reportCrashLog code = "+code +", message = "+message);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveCrashLog(Context context, Throwable ex) {
        String appInfoTitle = "该App信息:\n";

            String appInfo = "";

            int pid = android.os.Process.myPid();//获取当前进程的ID
            int tid = android.os.Process.myTid();//获取当前线程的ID
            int uid = android.os.Process.myUid();//获取当前用户的ID
            long ThreadID = Thread.currentThread().getId();//以下获取当前线程的信息，如ID、名称
            String ThreadNAME = Thread.currentThread().getName();

            long MainThreadID = context.getMainLooper().getThread().getId();//以下获取主线程的信息，ID、名称、优先级
            String MainThreadNAME = context.getMainLooper().getThread().getName();
            int MainThreadPRIORITY = context.getMainLooper().getThread().getPriority();

            appInfo = appInfoTitle +
                    "进程号:" + pid + "\n" +
                    "当前线程号:" + tid + "\n" +
                    "当前调用该进程的用户号:" + uid + "\n" +
                    "当前线程ID:" + ThreadID + "\n" +
                    "当前线程名称:" + ThreadNAME + "\n" +
                    "主线程ID:" + MainThreadID + "\n" +
                    "主线程名称:" + MainThreadNAME + "\n" +
                    "主线程优先级:" + MainThreadPRIORITY + "\n\n";

        // Holds only the header text, not the stack trace.
        lastCrashInfo = appInfo;

        PrintWriter pw = null;
        try {
            // Returns without writing when external storage is unavailable.
            File dir = context.getExternalFilesDir("logs");
            if (dir == null) {
                return;
            }

            if (!dir.exists()) {
                dir.mkdirs();
            }

            long current = System.currentTimeMillis();
            String time = DATE_FORMAT.format(new Date(current));
            // The name is the package name plus a timestamp, for example "<package>_<time>.txt".
            String crashPath = context.getPackageName() + "_" + time + ".txt";
            File file = new File(dir, crashPath);
            // An existing file is reused. FileWriter without append truncates it before writing.
            if (file.exists() || file.createNewFile()) {
                // The path is recorded before any content is written, so a failed write still
                // leaves it stored for upload.
                LoginInfoPrefs.setCrashFilePath(context,file.getAbsolutePath());
                pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));

                pw.println(lastCrashInfo);
                ex.printStackTrace(pw);

                // After the main trace, each cause is printed as its own full trace, walking
                // getCause until it returns null.
                Throwable cause = ex.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                System.out.println("devlog " + "存储完成");
            }
        } catch (Exception e) {
            System.out.println("devlog " + "e =" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }
}
