package com.m3839.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具类
 */
public class ThreadUtil {
    public static Handler mainHandler; // 主线程的Handler对象

    static {
        // 在静态初始化块中创建主线程的Handler对象
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 判断当前线程是否为主线程
     *
     * @return 如果当前线程是主线程，则返回true，否则返回false
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * 在主线程中执行指定的任务
     *
     * @param run 要执行的任务
     */
    public static void runOnMainThread(Runnable run) {
        mainHandler.post(run);
    }

    /**
     * 在主线程中延迟执行指定的任务
     *
     * @param run   要执行的任务
     * @param delay 延迟执行的时间（毫秒）
     */
    public static void runOnMainThreadDelayed(Runnable run, long delay) {
        mainHandler.postDelayed(run, delay);
    }

}
