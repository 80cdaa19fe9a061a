/*
 * Reports whether the running app's own package name appears in a fixed list of package names.
 */
package login;

import android.content.Context;

public final class GamekipoAppChecker {
    public static boolean isGamekipoApp(Context context) {
        String[] packages = {"com.gamekipo.play"};
        for (String pkg : packages) {
            if (pkg.equals(context.getPackageName()))
                return true;
        }
        return false;
    }
}
