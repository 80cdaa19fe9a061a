/*
 * Stand-in for a vendor OAID SDK (device identifiers). This device has no such service: it is not
 * supported and gives no id.
 */
package app.oaid.device;

import android.content.Context;

public class DeviceIdSdk {

    public static void init(Context context) {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
