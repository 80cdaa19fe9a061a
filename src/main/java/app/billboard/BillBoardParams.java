/*
 * Builds request parameter maps: common ones with the package name and SDK version plus whatever
 * SdkManager adds, and init ones with the game key, a timestamp and a sign.
 */
package app.billboard;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.SignUtils;

import app.sdk.core.SdkManager;

import java.util.HashMap;

public final class BillBoardParams {

    public static HashMap getCommonParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        //基础参数
        paramsMap.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        paramsMap.put("sdkVersion", "1.0.1.0");
        SdkManager.getInstance().addCommonParams(paramsMap);
        return paramsMap;
    }

    public static HashMap getInitParams() {

        String gameKey = SdkConfig.getInstance().getAppKey();
        String platform = "0"; //平台，填0
        String type = "notice/init"; //类型，填写 notice/init
        long time = System.currentTimeMillis();
        String pfSecret = "YOUR_SIGN_SECRET";

        // The same millisecond timestamp is signed as a string and sent as the time parameter, so
        // both come from this one value.
        String sign = SignUtils.buildSign(gameKey, platform, type, String.valueOf(time), pfSecret);

        HashMap params = new HashMap();
        params.put("gameId", gameKey);
        params.put("time", time);
        params.put("sign",sign);

        return params;
    }
}
