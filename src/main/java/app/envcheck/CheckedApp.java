/*
 * One app entry from the check config: the package name is used for the installed-package lookup
 * and the app name for tip text.
 */
package app.envcheck;

public final class CheckedApp {
    public String packageName;
    public String appName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
