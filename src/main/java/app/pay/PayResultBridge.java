package app.pay;

import com.m3839.sdk.pay.PayPlatformHandler;

public final class PayResultBridge implements PayPlatformHandler.PayCallback {
    public final PayCallbackBridge bridge;

    public PayResultBridge(PayCallbackBridge payCallBackBridge) {
        this.bridge = payCallBackBridge;
    }

    @Override
    public void onPayResult(PayResult payResult) {
        this.bridge.payInterface.dispatchPayResult(payResult);
    }
}
