package app.pay;

import com.m3839.sdk.pay.PayHandler;

public final class OrderSubmittedRunnable implements Runnable {
    public final PayItem handler;

    public OrderSubmittedRunnable(PayHandler.Listener listener) {
        this.handler = listener;
    }

    @Override
    public void run() {
        ((PayHandler.Listener)handler).onResult(false, "9001", "订单已提交，等待处理中");
    }
}
