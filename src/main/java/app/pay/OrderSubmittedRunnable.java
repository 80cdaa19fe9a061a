/*
 * Runnable that reports a pending, not-yet-successful order to a `PayLauncher.PayCallback` when
 * run.
 */
package app.pay;

public final class OrderSubmittedRunnable implements Runnable {
    public final PayLauncher.PayCallback callback;

    public OrderSubmittedRunnable(PayLauncher.PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Always reports failure (`false`) with status "9001" and a fixed order-pending message,
        // never a success.
        callback.onResult(false, "9001", "订单已提交，等待处理中");
    }
}
