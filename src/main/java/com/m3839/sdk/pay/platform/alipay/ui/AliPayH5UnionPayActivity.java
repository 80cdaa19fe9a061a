/*
 * Shows a full-screen WebView that loads the URL from the "key_url" extra. Links that
 * StringUtils.isUrl rejects are handed to PayTempActivity to open in another app, and this page
 * closes. Other links get the default WebView handling, and pages with SSL errors are not loaded.
 */
package com.m3839.sdk.pay.platform.alipay.ui;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m3839.sdk.common.util.WebViewUtils;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.pay.R;
import com.m3839.sdk.pay.platform.PayTempActivity;

public class AliPayH5UnionPayActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.a);

        final String url = getIntent().getStringExtra("key_url");

        WebView webView = findViewById(R.id.y0);
        WebViewUtils.configWebSettings(webView);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page on any certificate error instead of going on.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                // Other URLs are handed to an external app
                if (!StringUtils.isUrl(webUrl)) {
                    // Finishing right after the hand-off means that coming back from the external
                    // app returns to the screen below, not to this page.
                    PayTempActivity.launch(AliPayH5UnionPayActivity.this, webUrl);
                    AliPayH5UnionPayActivity.this.finish();
                    // Returning true tells the WebView not to load the link itself.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, webUrl);
            }

        });

        webView.setWebChromeClient(new PayWebChromeClient());

        webView.loadUrl(url);

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
