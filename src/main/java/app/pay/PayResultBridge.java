/*
 * Adapter that passes a platform payment result on to the `PayTask` held by a `PayCallbackBridge`.
 */
package app.pay;

import com.m3839.sdk.pay.PayPlatformHandler;

public final class PayResultBridge implements PayPlatformHandler.PayCallback {
    public final PayCallbackBridge bridge;

    public PayResultBridge(PayCallbackBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onPayResult(PayResult payResult) {
        this.bridge.payTask.dispatchPayResult(payResult);
    }
}
