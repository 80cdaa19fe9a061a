/*
 * Receives a pay order's result, error or failure, plus the inherited payment URL callbacks.
 */
package app.pay;

import com.m3839.sdk.pay.PayOrder;

public interface PayOrderResultListener extends PayUrlCallback {

    /**
     * 支付结果回调
     */
    void onPayResult(PayOrder payOrder);

    /**
     * 支付出错
     */
    void onError(int statusCode, String msg);

    /**
     * Failure path that still passes the order, unlike onError.
     */
    void onPayFailure(PayOrder payOrder);

}
