/*
 * Holds the `PayTask` that `PayResultBridge` forwards platform results to.
 */
package app.pay;

import com.m3839.sdk.pay.PayTask;

public final class PayCallbackBridge {
    public final PayTask payTask;

    public PayCallbackBridge(PayTask payTask) {
        this.payTask = payTask;
    }
}
