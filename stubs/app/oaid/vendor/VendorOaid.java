/*
 * Stand-in for a vendor OAID SDK (device identifiers). This device has no such service: it is not
 * supported and gives no id.
 */
package app.oaid.vendor;

import android.content.Context;

public class VendorOaid {

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
