package app.pay;

import app.pay.ui.PayResultCallbacks;

public final class PayResultBridge implements PayResultCallbacks.PayResultReceiver {
    public final PayCallbackBridge bridge;

    public PayResultBridge(PayCallbackBridge payCallBackBridge) {
        this.bridge = payCallBackBridge;
    }

    @Override
    public void onResult(PayResult payResult) {
        this.bridge.payInterface.dispatchPayResult(payResult);
    }
}
