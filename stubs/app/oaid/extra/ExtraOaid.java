/*
 * Stand-in for a vendor OAID SDK (device identifiers). This device has no such service: it is not
 * supported and gives no id.
 */
package app.oaid.extra;

import android.content.Context;

public class ExtraOaid {

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
