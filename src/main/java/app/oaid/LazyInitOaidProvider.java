/*
 * IdProvider backed by an OaidClient made on first use. Support is decided once from init's status
 * and cached, and each call returns null until the client reports ready.
 */
package app.oaid;

import android.content.Context;

import app.log.DebugLog;
import app.oaid.api.IdProvider;
import app.oaid.client.OaidClient;

public class LazyInitOaidProvider implements IdProvider {
    public boolean initialized = false;
    public boolean supported = false;

    public static final int STATUS_SUPPORTED = 1;
    public OaidClient client;

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        if (!initialized) {
            client = new OaidClient();
            // Only a status equal to STATUS_SUPPORTED counts; any other value makes every later
            // call on this instance return null.
            supported = client.init(context, null) == STATUS_SUPPORTED;
            initialized = true;
        }
        DebugLog.d("getOAID", "isSupported", supported);
        if (!supported) return null;
        if (!client.isReady()) return null;
        return client.getOaid();
    }
}
