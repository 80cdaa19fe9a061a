package com.m3839.sdk.common.util;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {

    @Test
    public void configuredWebViewBlocksInsecureContentInSecurePages() {
        WebSettings settings = WebViewUtils.configWebSettings(new WebView(RuntimeEnvironment.getApplication()));

        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }
}
