package login;

import app.sdk.core.SdkManager;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.SignUtils;

import java.util.HashMap;
import java.util.Map;

import sdk.log.LogReporter;

/**
 * The login requests' parameters and headers, and the reports of failed logins.
 */
public final class SdkRequests {

    // headers of every login request
    public static HashMap buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.2.4.0");
        SdkManager.getInstance().addCommonParams(params);
        return params;
    }

    // query of game/init
    public static HashMap buildInitParams() {
        return buildParams("game/init");
    }

    // the game, the time and their sign for the request at path
    public static HashMap<String, Object> buildParams(String path) {
        String appKey = SdkConfig.getInstance().getAppKey();
        long time = System.currentTimeMillis();
        String sign = SignUtils.buildSign(appKey, "0", path, String.valueOf(time), "YOUR_SIGN_KEY");

        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", appKey);
        params.put("time", time);
        params.put("sign", sign);
        return params;
    }

    // the platform app's authorisation failed
    public static void reportAuthFailure(int code, String msg) {
        report(null, code, msg, "授权登录失败");
    }

    // the server refused the login
    public static void reportVerifyError(String url, int code, String msg) {
        report(url, code, msg, "登录校验失败");
    }

    private static void report(String url, int code, String msg, String action) {
        Map<String, Object> data = new HashMap<>();
        if (url != null) {
            data.put(LogReporter.REQUEST_URL, url);
        }
        data.put(LogReporter.ERROR_CODE, code);
        data.put(LogReporter.ERROR_MSG, msg);
        data.put(LogReporter.ACTION, action);
        data.put(LogReporter.BIZ_TYPE, "login");
        data.put(LogReporter.SDK_VERSION, "1.2.4.0");
        LogReporter.report(data, buildCommonParams(), null);
    }
}
