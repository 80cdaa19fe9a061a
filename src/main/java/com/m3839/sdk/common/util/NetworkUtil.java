/*
 * Checks connectivity through ConnectivityManager and runs a one-shot ping on a new background
 * thread. The ping result is delivered through PingCallback on that thread, not on the caller's.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NetworkUtil {

    /**
     * ping 结果回调接口
     */
    public interface PingCallback {
        void onResult(String state);
    }

    /**
     * 判断网络是否连接
     *
     * @param context 上下文
     * @return 网络连接状态，true：网络连接正常；false：网络连接异常
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context or application context skips the check and reports connected.
        boolean isConnected = true;
        if (context != null && context.getApplicationContext() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager == null ? null :
                    connectivityManager.getActiveNetworkInfo();
            // A missing ConnectivityManager leaves activeNetworkInfo null, so it reports not
            // connected.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                isConnected = false;
            }
        }
        return isConnected;
    }

    /**
     * 在后台线程中 ping 一次指定主机，并回调输出的第一行
     *
     * @param host     要 ping 的主机地址
     * @param callback 结果回调接口，失败时回调 null
     */
    public static void pingHost(final String host, final PingCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Runtime runtime = Runtime.getRuntime();
                // "-c 1" sends a single echo request, and "-w 2" gives the ping a two-second
                // deadline.
                String command = "ping -c 1  -w 2 " + host;
                String value = null;
                BufferedReader reader = null;
                try {
                    Process process = runtime.exec(command);
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    // Only the first output line is passed on. It is null if the process printed
                    // nothing.
                    String line = reader.readLine();
                    value = line;
                    if (callback != null) {
                        callback.onResult(value);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ignored) {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        }
                    }
                }
            }
        };
        // Each call starts its own thread, and nothing waits for it or stops it.
        new Thread(task).start();
    }
}
