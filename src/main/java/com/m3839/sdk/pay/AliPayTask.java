/*
 * Runs one Alipay app payment. It passes the order's Alipay parameter string to the Alipay SDK,
 * wraps the returned map in a PayResult, and reports the success flag, the raw status and a
 * Chinese message to the PayCallback. The SDK call blocks until the Alipay flow ends, so the
 * callback fires on whichever thread ran run().
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.pay.PayLauncher.PayCallback;
import channel.PayResult;

public final class AliPayTask implements Runnable {
    public final Activity activity;
    public final PayCallback callback;
    public final PayOrder order;

    public AliPayTask(Activity activity, PayOrder order, PayCallback callback) {
        this.activity = activity;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PayTask payTask = new PayTask(activity);
        // payV2 blocks until the user leaves the Alipay flow; the second argument asks the SDK to
        // show its loading UI.
        Map<String, String> b = payTask.payV2(order.payParams.alipayParams, true);
        Log.i("msp", b.toString());
        PayResult payResult = new PayResult(b);
        String resultStatus = payResult.getResultStatus();
        // Only status 9000 counts as success, so 8000 (result still being confirmed) reports
        // false.
        boolean equals = TextUtils.equals(resultStatus, "9000");
        int c;
        switch (resultStatus) {
            case "4000":
                c = 0;
                break;
            case "4001":
                c = 1;
                break;
            case "6001":
                c = 2;
                break;
            case "8000":
                c = 3;
                break;
            case "9000":
                c = 4;
                break;
            // Any other status leaves the message empty, so the callback receives the raw status
            // with an empty string.
            default:
                c = -1;
                break;
        }
        String str = "";
        switch (c) {
            case 0:
                str = "系统异常";
                break;
            case 1:
                str = "数据格式不正确";
                break;
            case 2:
                str = "取消支付操作";
                break;
            case 3:
                str = "支付结果确认中";
                break;
            case 4:
                str = "支付成功";
                break;
        }
        ((PayCallback) callback).onResult(equals, resultStatus, str);
    }
}
