package org.renvora.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.renvora.sdk.pf.SdkChannel;
import org.renvora.sdk.pf.SdkPayment;
import org.renvora.sdk.pf.SdkPlugin;

public class _xfxsdk {
    public static Activity main_activity;
    public static ViewGroup webViewLayout;
    public static WebView webView;
    public static SdkChannel channel;
    public static SdkPayment payment;
    public static SdkPlugin plugin;
}
