/*
 * Appends timestamped lines to a per-date text file in the app's external "logs" directory, using
 * the context held by SdkConfig. lastFileDate and logFileName form a shared cache of the current
 * file name, filled by getLogFileName. The synchronized methods (writeLog, clearLog,
 * transformLogFileForDate, getLogText) serialize on the class, so their file access and cache
 * updates do not interleave. Apart from getLogDir and getLogFileName, each method that touches
 * files returns early when logEnabled is false. error and info also mirror to Logcat when
 * logToLogcat is set.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.sdk.core.CryptoUtil;
import com.m3839.sdk.common.SdkConfig;

public class LogUtil {
    /**
     * Off by default; only error and info read it, after writing to the file.
     */
    public static boolean logToLogcat = false;
    public static boolean logEnabled = true;

    /**
     * Cache of the last formatted date part and the file name built from it, shared by every
     * caller of getLogFileName.
     */
    public static String lastFileDate;
    public static String logFileName;
    /**
     * Shared SimpleDateFormat instances are not thread-safe. In this class they are used from the
     * synchronized methods and from getLogFileName.
     */
    public static final SimpleDateFormat lineTimeFormat = new SimpleDateFormat("", Locale.getDefault());
    public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("", Locale.getDefault());

    /**
     * 获取日志文件存储目录
     *
     * @param context 上下文
     * @return 日志文件存储目录的File对象，如果无法获取则返回null
     */
    public static File getLogDir(Context context) {
        if (context == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable; that null is passed
        // on to the caller.
        File filesDir = context.getExternalFilesDir("logs");
        if (filesDir == null) {
            return null;
        }
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir;
    }

    /**
     * 获取日志文件名
     *
     * @param context 上下文
     * @param date    日期
     * @return 日志文件名
     */
    public static String getLogFileName(Context context, Date date) {
        String currentDate = fileDateFormat.format(date);
        // The name is rebuilt only when the formatted date part changes. The cache is keyed on the
        // date alone, so a different context with the same date gets the earlier name. With
        // package "a.b" and date part D, the name is "a.b_anti_D.txt".
        if (!currentDate.equals(lastFileDate)) {
            lastFileDate = currentDate;
            logFileName = context.getPackageName() + "_anti_" + lastFileDate + ".txt";
        }
        return logFileName;
    }

    /**
     * 写入日志到文件
     *
     * @param level 日志级别
     * @param tag   日志标签
     * @param msg   日志消息
     */
    public synchronized static void writeLog(String level, String tag, String msg) {
        if (!logEnabled) {
            return;
        }
        Date currentTime = new Date();
        Context context = SdkConfig.getInstance().getContext();
        // Without a context there is no directory to write to, so the message is dropped.
        if (context == null) {
            return;
        }
        String fileName = getLogFileName(context, currentTime);
        FileOutputStream outputStream = null;
        try {
            File logDir = getLogDir(context);
            if (logDir != null) {
                // Append mode adds one line per call to the current date's file.
                outputStream = new FileOutputStream(logDir + "/" + fileName, true);
                // Each line is level, line time, tag and message separated by spaces, ending in a
                // newline. getBytes uses the platform default charset.
                String log = level
                        + " " + lineTimeFormat.format(currentTime)
                        + " " + tag + " " + msg + "\n";
                outputStream.write(log.getBytes());
                outputStream.flush();
            }
        } catch (Exception ignored) {
        } finally {
            // The stream is closed even when writing fails. All errors are swallowed, so logging
            // never throws into the caller.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 清理旧的日志文件
     */
    public static void cleanOldLogs() {
        if (!logEnabled) {
            return;
        }
        int days = 20;
        // Deletion runs on TaskExecutor, off the calling thread, and every error inside it is
        // ignored.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean hasLogToLogcat = logToLogcat;
                try {
                    Context context = SdkConfig.getInstance().getContext();
                    if (context == null) return;

                    File logDir = getLogDir(context);
                    File[] logs = logDir.listFiles();
                    if (logs == null) {
                        return;
                    }

                    // 24L makes the product long, so larger day counts cannot overflow int. With
                    // 20 days the cutoff is 1,728,000,000 ms before now.
                    long overdueTime = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
                    for (File file : logs) {
                        // The package-name prefix matches files named by getLogFileName and their
                        // "_data.txt" copies, and leaves other files in the directory alone.
                        if (file.getName().startsWith(context.getPackageName()) && file.lastModified() < overdueTime) {
                            file.delete();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 清空指定日期的日志文件
     *
     * @param currentDate 指定日期
     */
    public synchronized static void clearLog(Date currentDate) {
        if (!logEnabled) {
            return;
        }
        File logDir = getLogDir(SdkConfig.getInstance().getContext());
        String fileName = getLogFileName(SdkConfig.getInstance().getContext(), currentDate);

        FileOutputStream fos = null;
        try {
            // Opening without append truncates the file, creating it if missing, so the date's log
            // ends up empty.
            fos = new FileOutputStream(logDir + "/" + fileName);
            String noContent = "";
            fos.write(noContent.getBytes());
            fos.flush();
        } catch (Exception ignored) {
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 将日志文件逐行转换后写入新文件
     *
     * @param logDir     日志文件路径
     * @param oldfileName 旧的日志文件名
     */
    public static void transformLogFile(File logDir, String oldfileName) {
        if (!logEnabled) {
            return;
        }
        // The output goes beside the input. For example, "x.txt" becomes "x.txt_data.txt", and any
        // existing file of that name is overwritten.
        String newFileName = oldfileName + "_data.txt";

        FileInputStream fin = null;
        FileOutputStream fout = null;
        try {
            fin = new FileInputStream(logDir + "/" + oldfileName);
            fout = new FileOutputStream(logDir + "/" + newFileName);

            InputStreamReader isr = new InputStreamReader(fin);
            BufferedReader br = new BufferedReader(isr);
            OutputStreamWriter osw = new OutputStreamWriter(fout);
            BufferedWriter bw = new BufferedWriter(osw);

            while (br.ready()) {
                // Each input line passes through CryptoUtil.decryptAes with fixed first two
                // arguments. One output line is written per input line.
                bw.write(CryptoUtil.decryptAes("", "", br.readLine()));
                bw.newLine();
            }
            bw.flush();

            fin.close();
            br.close();
            isr.close();
            fout.close();
            bw.close();
            osw.close();
        } catch (FileNotFoundException ignored) {
        } catch (Exception ignored) {
        } finally {
            // These closes cover an exception thrown before the body's own close calls ran.
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 转换指定日期的日志文件格式
     *
     * @param currentDate 指定日期
     */
    public synchronized static void transformLogFileForDate(Date currentDate) {
        if (!logEnabled) {
            return;
        }
        File logDir = getLogDir(SdkConfig.getInstance().getContext());
        String fileName = getLogFileName(SdkConfig.getInstance().getContext(), currentDate);

        // getLogFileName also updates the shared name cache to this date.
        transformLogFile(logDir, fileName);
    }

    /**
     * 获取日志文件内容
     *
     * @param currentDate 指定日期
     * @return 日志文件内容字符串
     */
    public synchronized static String getLogText(Date currentDate) {
        if (!logEnabled) {
            return "";
        }
        File logDir = getLogDir(SdkConfig.getInstance().getContext());
        String fileName = getLogFileName(SdkConfig.getInstance().getContext(), currentDate);
        // This line goes to Logcat whatever logToLogcat says.
        Log.i("getLogText", "getLogText fileName:" + fileName);
        FileInputStream fis = null;
        StringBuilder builder = new StringBuilder();
        try {
            fis = new FileInputStream(logDir + "/" + fileName);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            while (br.ready()) {
                // Each line is re-terminated with '\n', so the result ends with a newline when the
                // file has any lines.
                builder.append(br.readLine()).append('\n');
            }

            fis.close();
            br.close();
            isr.close();
            return builder.toString();
        } catch (FileNotFoundException ignored) {
            // A missing file returns this fixed message rather than "" or null. Callers cannot
            // tell it from file content by type.
            return "未找到对应的日志文件";
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            e.printStackTrace(pw);
            // Other failures return the stack trace text as the result.
            return sw.toString();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 记录错误日志
     *
     * @param tag 日志标签
     * @param msg 日志消息
     */
    public static void error(String tag, String msg) {
        writeLog("ERROR", tag, msg);
        if (logToLogcat) {
            // tag + "" turns a null tag into the string "null".
            Log.e(tag + "", msg);
        }
    }

    /**
     * 记录信息日志
     *
     * @param tag 日志标签
     * @param msg 日志消息
     */
    public static void info(String tag, String msg) {
        writeLog("INFO", tag, msg);
        if (logToLogcat) {
            Log.i(tag + "", msg);
        }
    }

    /**
     * 设置是否将日志输出到 Logcat
     *
     * @param enabled 是否输出到 Logcat
     */
    public static void setLogToLogcat(boolean enabled) {
        LogUtil.logToLogcat = enabled;
    }

    /**
     * 设置是否开启日志记录功能
     *
     * @param enable 是否开启
     */
    public static void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }
}
