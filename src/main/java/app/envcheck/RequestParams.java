/*
 * Builds the request maps for the config fetch. The common params carry the host package name, a
 * fixed SDK version string and whatever SdkManager adds. The check params carry the app key as
 * gameId, the current time in milliseconds and a sign.
 */
package app.envcheck;

import app.sdk.core.SdkManager;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.SignUtils;

import java.util.HashMap;

public final class RequestParams {

    // build common params
    public static HashMap buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.0.4.0");
        SdkManager.getInstance().addCommonParams(params);
        return params;
    }

    // build check params
    public static HashMap buildCheckParams() {
        String appKey = SdkConfig.getInstance().getAppKey();
        long time = System.currentTimeMillis();
        String path = "game/forceSdk/getCheckConfig";
        // The sign covers the app key, "0", the request path and the same time value placed in the
        // map, so path and time must match what is sent.
        String sign = SignUtils.buildSign(appKey, "0", path, String.valueOf(time), "YOUR_SIGN_KEY");

        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", appKey);
        params.put("time", time);
        params.put("sign", sign);
        return params;
    }
}
