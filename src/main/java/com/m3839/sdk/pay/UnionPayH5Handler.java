/*
 * Starts AliPayH5UnionPayActivity with the order's url in the key_url extra. It then immediately
 * reports 9001 (order submitted, awaiting processing) with success false, without waiting for the
 * payment outcome.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.content.Intent;

import app.pay.PayLauncher;
import com.m3839.sdk.pay.platform.alipay.ui.AliPayH5UnionPayActivity;

public final class UnionPayH5Handler implements PayLauncher {
    @Override
    public final void pay(Activity activity, PayOrder payOrder, PayCallback payCallback) {
        Intent intent = new Intent(activity, AliPayH5UnionPayActivity.class);
        intent.putExtra("key_url", payOrder.payParams.url);
        activity.startActivity(intent);
        payCallback.onResult(false, "9001", "订单已提交，等待处理中");
    }
}
