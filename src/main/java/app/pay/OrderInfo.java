package app.pay;

public final class OrderInfo {
    public String orderId;
    public String payType;
    public String extra;
    public boolean submitted;

    public OrderInfo(String orderId, String payType, String extra) {
        this.orderId = orderId;
        this.payType = payType;
        this.extra = extra;
        submitted = false;
    }
}
