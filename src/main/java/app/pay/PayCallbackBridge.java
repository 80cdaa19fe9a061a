package app.pay;

import com.m3839.sdk.pay.PayTask;

public final class PayCallbackBridge {
    public final PayTask payInterface;

    public PayCallbackBridge(PayTask payTask) {
        this.payInterface = payTask;
    }
}
