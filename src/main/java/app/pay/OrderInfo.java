package app.pay;

public final class OrderInfo {
    public String iconResId;
    public String label;
    public String key;
    public boolean checked;

    public OrderInfo(String iconResId, String label, String key) {
        this.iconResId = iconResId;
        this.label = label;
        this.key = key;
        checked = false;
    }
}
