/*
 * IdProvider that goes through IdentifierHelper, and so through IdentifierClient. A null context
 * or an unsupported device gives null; otherwise it returns the client's OAID, after logging
 * support.
 */
package app.oaid;

import android.content.Context;

import app.identifier.IdentifierHelper;
import app.log.DebugLog;
import app.oaid.api.IdProvider;

public class WrapperIdProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean supported = IdentifierHelper.isSupported(context);
        DebugLog.d("getOAID", "isSupported", supported);
        if (!supported) {
            return null;
        }
        return IdentifierHelper.getOaid(context);

    }
}
