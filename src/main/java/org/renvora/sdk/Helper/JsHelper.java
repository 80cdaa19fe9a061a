/*
 * Exposes Java methods to pages loaded in the SDK's web view under the script name JsHelper. Each
 * method logs the call and hands it to the matching static SdkHelper action. Closing the web view
 * also tells the Cocos game script and closes banner and native ads before the view is removed.
 */
package org.renvora.sdk.Helper;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk.xfxsdk;

public class JsHelper {
    String TAG = "xfxsdk";

    @JavascriptInterface
    public void Log(String msg) {
        Log.v(TAG, "[" + getClass().getName() + "] Log: " + msg);
    }

    @JavascriptInterface
    public void closeBanner() {
        Log.v(TAG, "[" + getClass().getName() + "] closeBannerAd");
        SdkHelper.JS_closeBanner();
    }

    @JavascriptInterface
    public void closeNative() {
        Log.v(TAG, "[" + getClass().getName() + "] closeNative");
        SdkHelper.JS_closeNative();
    }

    @JavascriptInterface
    public void closeWebView() {
        Log.v(TAG, "[" + getClass().getName() + "] closeWebView");
        ((GameActivity) xfxsdk.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Page script calls arrive on a web view background thread, so the close event is
                // posted to the GL thread where the Cocos bridge evaluates script.
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('WebViewMessage', {data:'close'})");
            }
        });
        // Ads are closed before the view goes; JS_closeWebView itself posts to the UI thread, so
        // the removal happens after this method returns.
        SdkHelper.JS_closeBanner();
        SdkHelper.JS_closeNative();
        SdkHelper.JS_closeWebView();
    }

    @JavascriptInterface
    public void postMessage(String msg) {
        Log.v(TAG, "[" + getClass().getName() + "] postMessage, " + msg);
        // SdkHelper escapes msg before putting it into game script, so quotes or line breaks in it
        // cannot break the emitted string.
        SdkHelper.JS_postMessage(msg);
    }

    @JavascriptInterface
    public void showBanner(String id) {
        Log.v(TAG, "[" + getClass().getName() + "]  showBanner");
        SdkHelper.JS_showBanner(id);
    }

    @JavascriptInterface
    public void showInterstitial(String id) {
        Log.v(TAG, "[" + getClass().getName() + "] showInterstitial");
        SdkHelper.JS_showInterstitial(id);
    }

    @JavascriptInterface
    public void showNative(String id) {
        Log.v(TAG, "[" + getClass().getName() + "] showNative");
        SdkHelper.JS_showNative(id);
    }

    @JavascriptInterface
    public void showReward(String id) {
        Log.v(TAG, "[" + getClass().getName() + "] showRewardAd");
        SdkHelper.JS_showReward(id);
    }
}
