/*
 * IdProvider that returns ExtraOaid's OAID. A null context gives null before ExtraOaid is touched,
 * and so does an unsupported device once the support flag has been logged.
 */
package app.oaid;

import android.content.Context;

import app.log.DebugLog;
import app.oaid.api.IdProvider;
import app.oaid.extra.ExtraOaid;

public class ExtraIdProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean supported = ExtraOaid.isSupported();
        DebugLog.d("getOAID", "isSupported", supported);
        if (!supported) {
            return null;
        }
        return ExtraOaid.getOaid(context);

    }

}
