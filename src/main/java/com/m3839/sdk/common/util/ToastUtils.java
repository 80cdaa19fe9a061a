package com.m3839.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

import com.m3839.sdk.common.SdkConfig;

public class ToastUtils {

    /**
     * 用SDK的Context提示，可在任意线程调用
     */
    public static void show(String msg) {
        show(SdkConfig.getInstance().getContext(), msg);
    }

    public static void show(final Context context, final String msg) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
