/*
 * IdProvider backed by DeviceIdSdk: the first call with a non-null context initialises the SDK,
 * then every call logs support and returns the OAID or null.
 */
package app.oaid;

import android.content.Context;

import app.log.DebugLog;
import app.oaid.api.IdProvider;
import app.oaid.device.DeviceIdSdk;

public class LazyInitIdProvider implements IdProvider {
    public boolean initialized = false;

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        if (!initialized) {
            DeviceIdSdk.init(context);
            // Set only after init returns, so an init that throws leaves this false and init is
            // tried again on the next call.
            initialized = true;
        }
        boolean supported = DeviceIdSdk.isSupported();
        DebugLog.d("getOAID", "isSupported", supported);
        if (!supported) {
            return null;
        }
        return DeviceIdSdk.getOaid(context);
    }
}
