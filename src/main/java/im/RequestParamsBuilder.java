/*
 * Builds raw HashMap request parameters. One map holds the base set: package name, a fixed SDK
 * version and SdkManager's common params. The others are signed init parameters for the user and
 * game config endpoints. Each signature combines the game id, a user id, the endpoint path, the
 * current time in milliseconds and a sign key.
 */
package im;

import android.text.TextUtils;

import app.sdk.core.SdkManager;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.SignUtils;

import java.util.HashMap;

public final class RequestParamsBuilder {

    public static HashMap buildBaseParams() {
        HashMap map = new HashMap();
        map.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        map.put("sdkVersion", "1.0.1.0");

        // Common params are added after the local keys, so SdkManager can overwrite an entry with
        // the same key.
        SdkManager.getInstance().addCommonParams(map);
        return map;
    }

    public static HashMap buildUserInitParams(String userId, String ext) {
        String gameId = SdkConfig.getInstance().getAppKey();
        // One time value feeds both the signature string and the map, so they always match.
        long time = System.currentTimeMillis();
        String sign = SignUtils.buildSign(gameId, userId, "config/user/init", String.valueOf(time), "YOUR_SIGN_KEY");

        HashMap map = new HashMap();
        map.put("userId", userId);
        map.put("gameId", gameId);
        map.put("time", time);
        map.put("sign", sign);
        map.put("type", SdkConfig.getInstance().getSdkType());

        // The state key is sent only for a non-empty ext; null and empty strings leave it out.
        if(!TextUtils.isEmpty(ext)) {
            map.put("state", ext);
        }
        return map;
    }

    public static HashMap buildGameInitParams() {
        String gameId = SdkConfig.getInstance().getAppKey();
        long time = System.currentTimeMillis();
        // Game-level init has no user, so "0" fills the user slot of the signature and no userId
        // key is sent.
        String sign = SignUtils.buildSign(gameId, "0", "config/game/init", String.valueOf(time), "YOUR_SIGN_KEY");

        HashMap map = new HashMap();


        map.put("gameId", gameId);
        map.put("time", time);
        map.put("sign", sign);
        map.put("type", SdkConfig.getInstance().getSdkType());

        return map;
    }
}
