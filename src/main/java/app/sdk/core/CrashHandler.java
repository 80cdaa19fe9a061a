/*
 * Writes an uncaught exception to the console and to a crash log under the stored context, then
 * passes the same thread and exception to the handler it replaced, so the usual crash handling
 * still follows.
 */
package app.sdk.core;

import android.content.Context;

import com.m3839.sdk.common.util.CrashUtils;

/**
 * 未捕获异常处理器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;
    public Context context;

    /**
     * 处理完后转交的异常处理器
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        System.out.println("tester : ex = " + ex);
        if (ex != null) {
            String msg = ex.getLocalizedMessage();
            System.out.println("tester : msg = " + msg);
            // 保存错误日志
            System.out.println("tester : saveCrashInfoInFile ");
            ex.printStackTrace();
            CrashUtils.saveCrashLog(context, ex);
        }

        // Without this hand-off, the earlier handler never sees the exception; a null
        // defaultHandler means the crash is only logged.
        if (defaultHandler != null) {
            // 交给转交的异常处理器处理异常
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
