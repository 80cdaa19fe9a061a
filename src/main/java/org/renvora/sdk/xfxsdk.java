package org.renvora.sdk;

import android.app.Activity;

public class xfxsdk {
    public static Runnable rewardSuccessCallback;
    public static Runnable rewardFailCallback;

    public static Activity getContext() {
        return _xfxsdk.main_activity;
    }
}
