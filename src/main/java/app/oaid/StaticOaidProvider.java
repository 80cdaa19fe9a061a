/*
 * IdProvider that returns VendorOaid's OAID. A null context gives null first, and an unsupported
 * device gives null after the support flag is logged.
 */
package app.oaid;

import android.content.Context;

import app.log.DebugLog;
import app.oaid.api.IdProvider;
import app.oaid.vendor.VendorOaid;

public class StaticOaidProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean supported = VendorOaid.isSupported();
        DebugLog.d("getOAID", "isSupported", supported);
        if (!supported) {
            return null;
        }
        return VendorOaid.getOaid(context);
    }
}
