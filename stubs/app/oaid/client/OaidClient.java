/*
 * Stand-in for the OAID vendor client (device identifiers). This device has no OAID service:
 * init reports "not supported" and no id is ever ready.
 */
package app.oaid.client;

import android.content.Context;

public class OaidClient {

    public static final int STATUS_NOT_SUPPORTED = 0;

    public int init(Context context, Object listener) {
        return STATUS_NOT_SUPPORTED;
    }

    public boolean isReady() {
        return false;
    }

    public String getOaid() {
        return null;
    }
}
