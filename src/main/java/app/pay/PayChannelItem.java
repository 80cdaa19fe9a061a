/*
 * Mutable holder for one selectable payment option: its icon name, label, key and checked state.
 */
package app.pay;

public final class PayChannelItem {
    public String iconName;
    public String label;
    public String key;
    public boolean checked;

    public PayChannelItem(String iconName, String label, String key) {
        this.iconName = iconName;
        this.label = label;
        this.key = key;
        // Every new item starts unselected until a caller sets checked.
        checked = false;
    }
}
