/*
 * Bridges a web page's JavaScript to native login and real-name callbacks. The page calls the
 * @JavascriptInterface methods, which log the arguments. The two jump methods open a URL right
 * away through AppUtils. The four callback methods hand a Runnable to ThreadUtil.runOnMainThread,
 * and that Runnable forwards the arguments to the LoginCallback given in the constructor. The
 * listener is null-checked inside each Runnable, so a bridge built with a null listener only logs.
 */
package com.m3839.sdk.common.js;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ThreadUtil;

public class HykbJsBridge {
    private final String tag = this.getClass().getSimpleName();
    public static final String JS_INTERFACE_NAME = "HykbJsInterface";

    private Context context;
    private LoginCallback listener;

    /**
     * The host implements this to receive results. The bridge only ever invokes it from Runnables
     * given to ThreadUtil.runOnMainThread.
     */
    public interface LoginCallback {
        void onLoginResult(String loginInfo, int loginStatus, String result);
        void onRealNameResult(int authStatus, String result);
        void onLoginClosed();
        void onRealNameClosed(int result,String msg);

    }

    public HykbJsBridge(Context context,LoginCallback listener) {
        this.context = context;
        this.listener = listener;
    }



    /**
     * 一定要加该标注，targetSdkVersion >= 17 强制添加了 JavascriptInterface注解，否则 Web 页面无法调用该方法
     */
    @JavascriptInterface
    public void onJumpToWeb(String url) {
        LogUtil.error(tag, "onJumpToWeb= " + url);
        // The page's string goes to AppUtils.openAppUrl unchanged. If no activity resolves it, the
        // URL is only logged.
        AppUtils.openAppUrl(context, url);
    }

    @JavascriptInterface
    public void onJumpToDownloadApp() {
        LogUtil.error(tag, "onJumpToDownloadApp= ");
        AppUtils.openDownloadApp(context);
    }

    @JavascriptInterface
    public void onLoginCallback(final String json, final int code, final String msg) {
        LogUtil.error(tag, "code= " + code + "json=" + json + "====msg==" + msg);
        // JavaScript interface methods run on a WebView background thread, not the UI thread, so
        // delivery is deferred to ThreadUtil.runOnMainThread. The final parameters let the
        // anonymous Runnable capture them.
        ThreadUtil.runOnMainThread(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onLoginResult(json, code, msg);
                }
            }
        });
    }

    @JavascriptInterface
    public void onLoginClose() {
        Log.e(tag, "onLoginClose");
        ThreadUtil.runOnMainThread(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onLoginClosed();
                }
            }
        });
    }

    @JavascriptInterface
    public void onRealNameCallback(final int code,final String msg) {
        LogUtil.error(tag, "onRealNameCallback= " +code+"===msg="+msg);
        ThreadUtil.runOnMainThread(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onRealNameResult(code,msg);
                }
            }
        });
    }

    @JavascriptInterface
    public void onRealNameClose(final int code,final String msg) {
        LogUtil.error(tag, "onRealNameClose code:" +code+",msg:"+msg);
        ThreadUtil.runOnMainThread(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onRealNameClosed(code,msg);
                }
            }
        });
    }
}
