/*
 * Holds the values parsed from the init response's data object. parseGame fills the game fields
 * and copies the optional close object's content and tips into SdkConfig. parseMaintenance keeps
 * only the maintenance text. The response callback picks one parser from the response code, so
 * each instance gets at most one of the two groups filled.
 */
package login;

import com.m3839.sdk.common.SdkConfig;
import org.json.JSONObject;

public final class LoginData
{
    /** Game */
    public String gameName;
    public String gameIcon;
    public int validity;
    public int ejection;

    /** Maintenance */
    public String maintenanceContent;

    public LoginData()
    {
    }

    /**
     * optString and optInt return an empty string or 0 for missing keys, so absent fields never
     * throw. A null data argument throws instead, and the caller's catch turns that into error -1.
     */
    public final void parseGame(JSONObject data)
    {
        gameName = data.optString("gameName");
        gameIcon = data.optString("gameIcon");
        validity = data.optInt("validity");
        ejection = data.optInt("ejection");

        // The app name and notify URL in SdkConfig are overwritten only when the close object is
        // present; otherwise the earlier values stay.
        JSONObject close = data.optJSONObject("close");
        if (close != null) {
            SdkConfig.getInstance().setAppName(close.optString("content"));
            SdkConfig.getInstance().setNotifyUrl(close.optString("tips"));
        }
    }

    public final void parseMaintenance(JSONObject data)
    {
        data.optString("maintenanceStartTime");
        data.optString("maintenanceEndTime");
        maintenanceContent = data.optString("maintenanceContent");
    }

    public final String getGameName()
    {
        return gameName;
    }

    public final String getGameIcon()
    {
        return gameIcon;
    }

    public final int getValidity()
    {
        return validity;
    }

    public final int getEjection()
    {
        return ejection;
    }

}
