/*
 * Stand-in for the vendor identifier service client (OAID, AAID, VAID, UDID). This device has no
 * such service: it is not supported and every id is null.
 */
package app.identifier;

import android.content.Context;

public class IdentifierClient {

    private static IdentifierClient instance;

    public static synchronized IdentifierClient getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierClient();
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public String getOaid() {
        return null;
    }

    public String getAaid(String packageName) {
        return null;
    }

    public String getVaid() {
        return null;
    }

    public String getUdid(String packageName) {
        return null;
    }

    public void refreshId(int id, String idType) {
    }
}
