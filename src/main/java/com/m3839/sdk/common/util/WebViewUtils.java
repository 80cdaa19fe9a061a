/*
 * WebView helpers that open a URL in an external viewer, clear a WebView's cached state, and apply
 * one fixed set of WebSettings before a page loads.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.sdk.core.StringBuilders;

public class WebViewUtils {

    public static final String WEBCACHE_DIR = "/webcache";


    /** 用系统浏览器打开 url，url 不是 http(s) 地址时改用 defaultUrl */
    public static void openUrl(Context context, String url, String defaultUrl) {
        try {
            if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
                url = defaultUrl;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // If no activity can handle the intent, or the URI is bad, the exception is caught and
            // only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("WebUtils", StringBuilders.builderOf("e = ").append(e.getMessage()).toString());
        }
    }


    public static void clearWebViewCache(WebView webView) {
        if (webView == null) {
            return;
        }
        // true also deletes the on-disk cache files, not just memory.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
    }


    /**
     * The webView must be non-null, since it is used without a check. The returned settings can
     * still be adjusted by the caller.
     */
    public static WebSettings configWebSettings(WebView webView) {

        int sdkInt = Build.VERSION.SDK_INT;
        // The range is API 11 through 16, where those interface names are injected by the system.
        if (sdkInt >  Build.VERSION_CODES.GINGERBREAD_MR1 &&
                sdkInt <  Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 移除 searchBoxJavaBridge_ 等系统注入的接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(false);

        WebSettings webSettings = webView.getSettings();

        // 支持 javascript
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage
        webSettings.setDomStorageEnabled(true);
        // 不保存密码信息
        webSettings.setSavePassword(false);

        // A later line sets this back to false, and that later value is the one that holds.
        webSettings.setSupportMultipleWindows(true);
        // A fixed 100 percent keeps the user's system font scale from resizing page text.
        webSettings.setTextZoom(100); //  禁止系统字体影响


        // Default setting is RenderPriority.NORMAL.
        if (sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Only applies below API 18.
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // set media playing without user gesture
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // 5.0 及以上接受第三方 cookie，并禁止 HTTPS 页面加载 HTTP 混合内容
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 禁止 js 自动弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // 不支持多窗口
        webSettings.setSupportMultipleWindows(false);

        // 配置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 禁用 file 协议访问
        webSettings.setAllowFileAccess(false);
        // These two setters exist only from API 16.
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            // 禁止 file 域 URL 访问其它源，防止跨域访问攻击
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // 支持数据库
        webSettings.setDatabaseEnabled(true);

        String databaseDirectory = webView.getContext().getFilesDir().getAbsolutePath();

        /* 支持 ViewPort 标签属性 */
        webSettings.setUseWideViewPort(true);
        // Together with wide viewport, the page is laid out at its viewport width and then zoomed
        // out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);


        /* 禁止页面缩放，同时禁用系统缩放控件 */
        webSettings.setSupportZoom(false);
        // Built-in zoom controls are off, so there is no pinch or button zoom.
        webSettings.setBuiltInZoomControls(false);

        /* 加载页面时不请求初始焦点 */
        webSettings.setNeedInitialFocus(false);

        /* 默认文本编码 */
        webSettings.setDefaultTextEncodingName("UTF-8");

        return webSettings;
    }
}
