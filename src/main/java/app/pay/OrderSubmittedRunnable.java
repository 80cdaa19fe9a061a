package app.pay;

public final class OrderSubmittedRunnable implements Runnable {
    public final PayLauncher.PayCallback handler;

    public OrderSubmittedRunnable(PayLauncher.PayCallback listener) {
        this.handler = listener;
    }

    @Override
    public void run() {
        handler.onResult(false, "9001", "订单已提交，等待处理中");
    }
}
