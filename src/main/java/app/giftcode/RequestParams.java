/*
 * Builds the parameter maps for SDK requests from SdkConfig: request bodies carry the game id,
 * code-check data, version or a time-based signature, and packageParams builds header values. Each
 * call returns a new map.
 */
package app.giftcode;

import android.content.Context;

import java.util.HashMap;

import app.sdk.core.SdkManager;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.SignUtils;

/**
定义各种参数
 */
public final class RequestParams {

    public static HashMap commonParams() {
        HashMap commonParams = new HashMap<>();
        commonParams.put("gameId", SdkConfig.getInstance().getAppKey());
        commonParams.put("device", SdkConfig.getInstance().getRoleName());
        return commonParams;
    }

    public static HashMap codeParams(int type, String trim) {
        HashMap codeParams = new HashMap<>();
        codeParams.put("gameId", SdkConfig.getInstance().getAppKey());
        codeParams.put("code", trim);
        // type is stored as an Integer, not a string.
        codeParams.put("type", type);
        codeParams.put("device", SdkConfig.getInstance().getRoleName());
        return codeParams;
    }

    public static HashMap packageParams() {
        HashMap<String, String> packageParams = new HashMap<>();
        packageParams.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        packageParams.put("sdkVersion", "1.1.4.0");
        // SdkManager adds its common values into the same map after the package name and SDK
        // version are set.
        SdkManager.getInstance().addCommonParams(packageParams);
        return packageParams;
    }

    public static HashMap versionParams() {
        HashMap params = new HashMap<>();
        Context context = SdkConfig.getInstance().getContext();
        params.put("gameId", SdkConfig.getInstance().getAppKey());
        params.put("versionId", AppUtils.getAppVersionCode(context));
        return params;
    }

    public static HashMap signedParams() {
        HashMap params = new HashMap<>();
        params.put("gameId", SdkConfig.getInstance().getAppKey());
        String gameId = SdkConfig.getInstance().getAppKey();
        // One timestamp is used both for the time parameter and inside the signature, so the two
        // always agree.
        long currentTimeMillis = System.currentTimeMillis();
        // The signature covers the game id, a fixed "0", the page-turn path, the time and a key
        // string, so it matches the page-turn request path.
        String sign = SignUtils.buildSign(gameId, "0", "game/forceSdk/pageTurn", String.valueOf(currentTimeMillis), "YOUR_SIGN_KEY");
        params.put("time", currentTimeMillis);
        params.put("sign", sign);
        return params;

    }


}
