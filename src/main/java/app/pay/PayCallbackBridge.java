package app.pay;

import app.pay.ui.PayDismissCallbacks;
import com.m3839.sdk.pay.PayTask;

public final class PayCallbackBridge implements PayDismissCallbacks.DismissListener {
    public final PayTask payInterface;

    public PayCallbackBridge(PayTask payTask) {
        this.payInterface = payTask;
    }
}
