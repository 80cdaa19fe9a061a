/*
 * Static helpers that build and send the SDK's payment HTTP requests. Every call reads the app key
 * from `SdkConfig`, creates a new `BaseUrlHttpLoader` on the SDK config base URL and attaches
 * headers from `buildCommonParams`. Two methods only log their response, while the rest hand the
 * result to a caller-supplied listener. The submit and config calls also sign each request with a
 * timestamp.
 */
package app.pay;

import java.util.HashMap;

import app.http.DefaultHttpListener;
import app.http.HttpListener;
import app.sdk.core.CryptoUtil;
import app.sdk.core.SdkManager;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import com.m3839.sdk.common.util.DateUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UserUtils;
import com.m3839.sdk.common.util.SignUtils;

public final class PayApi {
    /**
     * Builds a new header map per request: package name, SDK version, and the user token
     * Base64-encoded under "KBU". `SdkManager` then adds its own common entries, so every request
     * also carries the current token.
     */
    public static HashMap buildCommonParams() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        headers.put("sdkVersion", "1.2.8.0");
        headers.put("KBU", CryptoUtil.base64Encode(UserUtils.getToken()));
        SdkManager.getInstance().addCommonParams(headers);
        return headers;
    }

    /**
     * Sends a log record to "pay/log"; both outcomes are only written to the log, so callers learn
     * nothing about failure.
     */
    public static void reportUnityCallback(String cpOrderId) {
        String gameId = SdkConfig.getInstance().getAppKey();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pay_callback", "unity callback");
        params.put("cpOrderId", cpOrderId);
        params.put("gameId", gameId);
        params.put("time", DateUtil.now());
        params.put("version", "1.2.8.0");
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
        loader.getWithHeaders("pay/log", params, buildCommonParams(), new HttpListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.info("PayApiHelper", "unityCallBackReport code:" + code + ",msg:" + msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.info("PayApiHelper", "unityCallBackReport:" + response);
            }
        });
    }

    /**
     * Sends order content to "pay/notify"; the outcome goes to the caller's listener.
     */
    public static void notifyPay(String orderId, String content, DefaultHttpListener listener) {
        String gameId = SdkConfig.getInstance().getAppKey();
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("orderId", orderId);
        params.put("content", content);
        params.put("version", "1.2.8.0");
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
        loader.getWithHeaders("pay/notify", params, buildCommonParams(), listener);
    }

    /**
     * Posts goods and amount to the same "pay/log" path as `reportUnityCallback`, with its own
     * "reportNotifyGoods" log tag.
     */
    public static void reportNotifyGoods(String cpOrderId, String money, String goodsName) {
        String gameId = SdkConfig.getInstance().getAppKey();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cpOrderId", cpOrderId);
        params.put("money", money);
        params.put("goodsName", goodsName);
        params.put("gameId", gameId);
        params.put("time", DateUtil.now());
        params.put("version", "1.2.8.0");
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
        loader.getWithHeaders("pay/log", params, buildCommonParams(), new HttpListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.info("PayApiHelper", "reportNotifyGoods code:" + code + ",msg:" + msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.info("PayApiHelper", "reportNotifyGoods:" + response);
            }
        });
    }

    /**
     * Queries order status at "pay/search"; unlike the other requests, no time or version
     * parameter is added.
     */
    public static void searchPay(String orderId, String payType, PayOrderCallback payOrderCallback) {
        String gameId = SdkConfig.getInstance().getAppKey();
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("orderId", orderId);
        params.put("type", payType);
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
        loader.getWithHeaders("pay/search", params, buildCommonParams(), payOrderCallback);
    }

    /**
     * Submits the order at "pay/submit". The sign covers game id, device uid, path and timestamp.
     */
    public static void submitPay(PayGoods goods, String payType, PaySubmitCallback listener) {
        String gameId = SdkConfig.getInstance().getAppKey();
        String deviceId = UserUtils.getUid();
        // The same `nowTime` feeds both the sign and the "time" parameter, so the two must stay
        // equal for the sign to match.
        long nowTime = System.currentTimeMillis();
        String url = "pay/submit";
        String sign = SignUtils.buildSign(gameId, deviceId, url, String.valueOf(nowTime), "YOUR_SIGN_KEY");
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("cpOrderId", goods.cpOrderId);
        params.put("money", goods.money);
        params.put("userName", UserUtils.getNick());
        params.put("server", goods.server);
        params.put("goodsName", goods.goodsName);
        params.put("payType", payType);
        params.put("ext", goods.ext);
        params.put("time", nowTime);
        params.put("sign", sign);
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
        loader.getWithHeaders("pay/submit", params, buildCommonParams(), listener);
    }

    /**
     * Fetches payment configuration with the same signing scheme as `submitPay`, with the path
     * taken from `url`.
     */
    public static void fetchPayConfig(PayConfigCallback payConfigCallback) {
        String gameId = SdkConfig.getInstance().getAppKey();
        String deviceId = UserUtils.getUid();
        long nowTime = System.currentTimeMillis();
        String url = "pay/config";
        String sign = SignUtils.buildSign(gameId, deviceId, url, String.valueOf(nowTime), "YOUR_SIGN_KEY");
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("time", nowTime);
        params.put("sign", sign);
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
        loader.getWithHeaders(url, params, buildCommonParams(), payConfigCallback);
    }
}
