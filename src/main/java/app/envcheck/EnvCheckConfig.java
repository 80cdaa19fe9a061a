/*
 * Holds the server's environment-check settings: apps of which at least one must be installed,
 * apps that must not be installed, their tip texts and a website. parse fills every field from the
 * response's data object, and until it runs the lists are null.
 */
package app.envcheck;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * <p> 功能：游戏环境检测配置类
 */
public final class EnvCheckConfig {

    public ArrayList<CheckedApp> checkApps;
    public String checkTip;
    public String website;
    public ArrayList<CheckedApp> illegalApps;
    public String illegalAppTip;

    public ArrayList<CheckedApp> getCheckApps() {
        return checkApps;
    }

    /**
     * Missing arrays give empty lists rather than null, and array items that are not objects are
     * skipped, so both lists are non-null after parse. Missing strings become empty through
     * optString. data must not be null.
     */
    public void parse(JSONObject data) {
        JSONArray array = data.optJSONArray("checkApp");
        ArrayList<CheckedApp> checkApps = new ArrayList<>();
        if (array != null) {
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    CheckedApp checkedApp = new CheckedApp();
                    checkedApp.packageName = item.optString("packageName");
                    checkedApp.appName = item.optString("appName");
                    checkApps.add(checkedApp);
                }
            }
        }
        this.checkApps = checkApps;

        this.checkTip = data.optString("checkTip");
        this.website = data.optString("website");
        // array is reused for the second list, and illegalApp entries are read exactly like
        // checkApp entries.
        array = data.optJSONArray("illegalApp");
        ArrayList<CheckedApp> illegalApps = new ArrayList<>();
        if (array != null) {
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    CheckedApp checkedApp = new CheckedApp();
                    checkedApp.packageName = item.optString("packageName");
                    checkedApp.appName = item.optString("appName");
                    illegalApps.add(checkedApp);
                }
            }
        }
        this.illegalApps = illegalApps;
        this.illegalAppTip = data.optString("illegalAppTip");
    }

    public String getCheckTip() {
        return checkTip;
    }

    public ArrayList<CheckedApp> getIllegalApps() {
        return illegalApps;
    }

    public String getIllegalAppTip() {
        return illegalAppTip;
    }

    public String getWebsite() {
        return website;
    }
}
