/*
 * Content observer that, on any change notification, asks its IdentifierClient to refresh the
 * identifier for the stored id and id type; with no client it only logs an error.
 */
package app.identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {

    public static final String TAG = "VMS_IDLG_SDK_Observer";

    public IdentifierClient client;
    public int id;
    public String idType;

    public IdentifierObserver(IdentifierClient client, int id, String idType) {
        // No Handler is given, so onChange is dispatched directly instead of being posted to a
        // looper.
        super(null);
        this.client = client;
        this.id = id;
        this.idType = idType;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {

            client.refreshId(id, idType);

        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
