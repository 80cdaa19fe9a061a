/*
 * Full-screen dialog that hosts a WebView, loads the URL from getUrl and exposes an HykbJsBridge
 * to page scripts. initViews finds the WebView. initData then sets it up: WebViewUtils settings, a
 * transparent background, logging clients and the bridge, all applied before loadUrl, so they are
 * in place when the first page loads. Page results arrive through the LoginCallback methods, which
 * are empty here for subclasses to override. onDestroy clears the WebView cache.
 */
package com.m3839.sdk.common.dialog;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.js.HykbJsBridge;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.WebViewUtils;

/***
 * @Description: webView弹窗
 */
public abstract class WebDialog extends BaseDialogFragment implements HykbJsBridge.LoginCallback {
    /**
     * Read once in initData, right before loadUrl.
     */
    public abstract String getUrl();

    public WebView webView;

    @Override
    public int getLayoutRes() {
        return R.layout.c;
    }

    @Override
    public int getBackgroundRes() {
        // 0 makes BaseDialogFragment skip setBackgroundResource, which keeps the dialog
        // transparent.
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        WebViewUtils.configWebSettings(webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // setBackgroundColor installs a color drawable, so getBackground is non-null here and its
        // alpha can be cleared.
        webView.getBackground().setAlpha(0);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                LogUtil.info(tag, "onConsoleMessage message = " + message);
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.info(tag, "onConsoleMessage consoleMessage = " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.info(tag, "onPageFinished url:" + url);
            }

            @Override
            public void onReceivedError(WebView webView,
                    WebResourceRequest request, WebResourceError error) {
                // Fallback text for the log only, used when error is null; nothing is shown to the
                // user.
                String description = "网页加载失败";
                // WebResourceError's getErrorCode and getDescription need API 23, so older devices
                // log only error.toString().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtil.info(tag, "onReceivedError：request = " + request.getUrl()
                            + " - error" + (error != null ? error.getErrorCode() +
                            "-" + error.getDescription() : description));
                } else {
                    LogUtil.info(tag, "onReceivedError：error"
                            + (error != null ? error.toString() : description));
                }
            }

            @Override
            public void onReceivedSslError(WebView webView,
                    SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load on any SSL certificate error, so such pages never
                // display.
                sslErrorHandler.cancel();
            }
        });
        // The bridge gets this dialog as its LoginCallback, so page calls reach the onLogin and
        // onRealName methods below.
        HykbJsBridge jsBridge = new HykbJsBridge(getActivity(), this);
        webView.addJavascriptInterface(jsBridge, HykbJsBridge.JS_INTERFACE_NAME);
        String url = getUrl();
        LogUtil.info(tag, "url:" + url);
        webView.loadUrl(url);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Must run before initData uses webView; BaseDialogFragment.onCreateView guarantees this
        // by calling initViews first.
        webView = findView(R.id.f);
    }

    @Override
    public void onLoginResult(final String result, final int code, final String message) {

    }

    @Override
    public void onLoginClosed() {

    }

    @Override
    public void onRealNameResult(int code, String message) {

    }

    @Override
    public void onRealNameClosed(int code, String message) {

    }

    @Override
    public void onDestroy() {
        // Clears the cache before super.onDestroy.
        WebViewUtils.clearWebViewCache(webView);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            // Replaces the size set by BaseDialogFragment.onStart, which has just run, so this
            // dialog fills the screen both ways.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void hideSystemUi() {
        // BaseDialogFragment.onStart calls this override. It leaves out LAYOUT_FULLSCREEN and
        // LAYOUT_HIDE_NAVIGATION, so the view is not laid out as if behind the system bars.
        getDialog().getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

}
