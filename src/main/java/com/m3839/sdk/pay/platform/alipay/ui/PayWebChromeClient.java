package com.m3839.sdk.pay.platform.alipay.ui;

import android.webkit.WebChromeClient;

public final class PayWebChromeClient extends WebChromeClient {
}
