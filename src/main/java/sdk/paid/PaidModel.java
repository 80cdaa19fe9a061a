/*
 * Network and parsing side of the paid check. requestPay posts an RSA-encrypted request, and
 * PayResponseHandler decodes the reply through parseResult. fetchFcmConfig loads a config reply
 * into SdkConfig through saveContent. Both requests use an HTTP loader built from SdkManager's URL
 * config at construction.
 */
package sdk.paid;

import android.text.TextUtils;

import app.http.BaseHttpListener;
import app.sdk.core.CryptoUtil;
import app.sdk.core.SdkManager;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import com.m3839.sdk.common.util.LogUtil;

import core.RequestHandler;
import core.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaidModel implements RequestHandler {
    public final BaseUrlHttpLoader httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getNewsConfig());

    public final void requestPay(String appId, String product, String uid, String orderId, String totalFee, String extInfo, ResultCallback listener) throws Exception {
        JSONObject authRequest = PaidRequests.buildAuthRequest(appId, product, uid, orderId, totalFee, extInfo);
        // 发起网络请求
        this.httpLoader.postJson("kuaibao/android/devsdk.php", authRequest, new PayResponseHandler(listener));
    }

    /**
     * Decrypts the reply with the key from PaidState and maps it to a CheckResult. For example,
     * "a|b|c|d|e|1|g" sets orientation 1 and yields CheckResult("a", "b", "e", "g"), skipping
     * fields 2 and 3. String.split drops trailing empty fields, so "a|b|c|d|e|1|" has six parts
     * and yields CheckResult("a"). A non-numeric field 5 throws NumberFormatException to the
     * caller.
     */
    public static CheckResult parseResult(String rsaCachd) throws Exception {
        String cipher = PaidState.getAppKey();
        String rsaDecrypt = CryptoUtil.rsaDecrypt(rsaCachd, cipher);
        LogUtil.info("PaidModel", "result -->" + rsaDecrypt);
        if (TextUtils.isEmpty(rsaDecrypt)) {
            return new CheckResult("");
        }
        if (rsaDecrypt.contains("|")) {
            String[] strArrSplit = rsaDecrypt.split("\\|");
            if (strArrSplit.length >= 7) {
                SdkConfig.getInstance().setOrientation(Integer.parseInt(strArrSplit[5]));
                return new CheckResult(strArrSplit[0], strArrSplit[1], strArrSplit[4], strArrSplit[6]);
            }
            return new CheckResult(strArrSplit[0]);
        }        
        return new CheckResult(rsaDecrypt);
    }

    /**
     * Empty input and malformed JSON leave SdkConfig unchanged; otherwise result.content becomes
     * the app name and result.tips becomes the notify URL.
     */
    public static void saveContent(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObjectOptJSONObject = new JSONObject(str).optJSONObject("result");
                if (jSONObjectOptJSONObject == null) {
                    return;
                }
                SdkConfig.getInstance().setAppName(jSONObjectOptJSONObject.optString("content"));
                SdkConfig.getInstance().setNotifyUrl(jSONObjectOptJSONObject.optString("tips"));
            } catch (JSONException unused) {
            }
        }
    }

    public final void fetchFcmConfig() {
        this.httpLoader.post("cdn/android/game-fcm-1546.htm", null, new BaseHttpListener() {
            @Override
            public void onFailure(int i, String str) {
                // saveContent ignores the empty string, so a failed request keeps the current
                // values.
                PaidModel.saveContent("");
            }

            @Override
            public void onSuccess(String str) throws Exception {
                PaidModel.saveContent(str);
            }
        });
    }
}
