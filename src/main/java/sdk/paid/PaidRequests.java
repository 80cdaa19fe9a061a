/*
 * Static builders for the two request shapes. The paid-info lookup gets a CDN path plus a common
 * parameter map, and the check request gets an RSA-encrypted JSON body.
 */
package sdk.paid;

import app.sdk.core.CryptoUtil;
import app.sdk.core.SdkManager;

import com.m3839.sdk.common.SdkConfig;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaidRequests {

    /**
     * 构建检查请求URL
     */
    public static String buildCdnUrl(String uid) {
        return "cdn/android/game-sdk-1546-id-{appId}.htm".replace("{appId}", uid);
    }

    /**
     * 构建公共参数
     */
    public static HashMap buildCommonParams() {
        HashMap<String, String> mapHashMap = new HashMap<>();
        mapHashMap.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        mapHashMap.put("sdkVersion", "1.1.1.2");
        // SdkManager adds its shared parameters after the two local entries.
        SdkManager.getInstance().addCommonParams(mapHashMap);
        return mapHashMap;
    }

    /**
     * 构建检查请求参数
     */
    public static JSONObject buildAuthRequest(String str, String str2, String str3, String str4, String str5, String str6) throws Exception {
        // With str2 to str6 as "p", "u", "o", "1" and "", the plain text is "p|u|o|1|". It is
        // encrypted with PaidState's key, so PaidState.init must have run first.
        String strConcat = str2 + "|" + str3 + "|" + str4 + "|" + str5 + "|" + str6;
        String pubKey = PaidState.getAppKey();
        String encry = CryptoUtil.rsaEncrypt(strConcat, pubKey);

        JSONObject requestObj = new JSONObject();
        requestObj.put("c", "authgame");
        requestObj.put("a", "check");
        requestObj.put("v", "1546");
        requestObj.put("app_id", str);
        requestObj.put("content", encry);
        return requestObj;
    }
}
