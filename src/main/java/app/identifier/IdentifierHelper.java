/*
 * Static shortcuts over IdentifierClient: each method gets the client for the given context
 * through getInstance and returns its answer unchanged, so callers hold no client reference.
 * WrapperIdProvider calls isSupported before getOaid and returns null when support is false.
 */
package app.identifier;

import android.content.Context;

public class IdentifierHelper {

    public static String getOaid(Context context) {
        return IdentifierClient.getInstance(context).getOaid();
    }

    public static String getAaid(Context context, String packageName) {
        return IdentifierClient.getInstance(context).getAaid(packageName);
    }

    public static String getVaid(Context context) {
        return IdentifierClient.getInstance(context).getVaid();
    }

    public static String getUdid(Context context, String packageName) {
        return IdentifierClient.getInstance(context).getUdid(packageName);
    }

    public static boolean isSupported(Context context) {
        return IdentifierClient.getInstance(context).isSupported();
    }
}
