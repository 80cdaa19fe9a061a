/*
 * Opens the order's openLink through PayTempActivity and at once reports code 9001 with success
 * false, meaning the order was submitted, not paid.
 */
package com.m3839.sdk.pay;

import android.app.Activity;

import app.pay.PayLauncher;
import com.m3839.sdk.pay.platform.PayTempActivity;

public final class AppletPayHandler implements PayLauncher {
    @Override
    public final void pay(Activity activity, PayOrder payOrder, PayCallback payCallback) {
        PayTempActivity.launch(activity, payOrder.payParams.openLink);
        payCallback.onResult(false, "9001", "订单已提交，等待处理中");
    }
}
