/*
 * Builds the signed requests for init, activation-code exchange, order search and order-id
 * creation. Each request runs in two steps: a post to api/init/getTime with no parameters, then,
 * through a TimeResponseHandler, a post of the real parameters plus time and sign to the target
 * path. Each request method fills a fresh parameter map and wraps the caller's ResultCallback in a
 * handler that parses the final reply. setGameInfo must run first, because gameId goes into every
 * map and signKey feeds computeSign. The static accessors let the handler classes reach this
 * instance's log tag and its shared loader.
 */
package app.payment;

import model.BaseModel;
import app.sdk.core.SdkManager;
import app.util.Md5Util;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UserUtils;

import core.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ApiClient extends BaseModel<PresenterContract> implements ApiService {
    public String gameId;
    /**
     * The loader is built when the client is constructed, from the SDK config URL held by
     * SdkManager, so that manager must already have its URLs set. Every request in this class and
     * in TimeResponseHandler goes through this one loader.
     */
    public BaseUrlHttpLoader httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
    public String signKey;

    public ApiClient(PresenterContract presenterContract) {
        super(presenterContract);
    }

    /**
     * Each of the static get...Tag accessors returns the same inherited tag. The different names
     * only mark which handler and outcome is writing the log line.
     */
    public static String getInitErrorTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getInitSuccessTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getExchangeCodeTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getExchangeErrorTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getTimeSuccessTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getTimeCodeTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    /**
     * Hands TimeResponseHandler the loader for its second post, so both steps of a request share
     * one loader.
     */
    public static BaseUrlHttpLoader getHttpLoader(ApiClient apiClient) {
        return apiClient.httpLoader;
    }

    public static String getTimeErrorTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getInitCodeTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getOrderIdSuccessTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getOrderIdCodeTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getOrderIdErrorTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getQuerySuccessTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getQueryCodeTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getQueryErrorTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    public static String getExchangeSuccessTag(ApiClient apiClient) {
        return apiClient.tag;
    }

    @Override
    public final void setGameInfo(String gameId, String signKey) {
        // Both values are stored as given, with no check. A null gameId is sent as the text
        // "null", because each map value is built by string concatenation.
        this.gameId = gameId;
        this.signKey = signKey;
    }

    @Override
    public final void initSdk(ResultCallback callback) {
        // Init signs only gameId. TimeResponseHandler adds time and sign to this same map later.
        HashMap hashMap = new HashMap();
        hashMap.put("gameId", "" + this.gameId);
        InitResponseHandler initResponseHandler = new InitResponseHandler(this, callback);
        // The empty map goes to the time endpoint. hashMap and the config path travel inside the
        // handler and are posted only after the time reply succeeds.
        this.httpLoader.post("api/init/getTime", new HashMap(), new TimeResponseHandler(this, initResponseHandler, hashMap, "api/init/config"));
    }

    @Override
    public final String getKey() {
        return this.signKey;
    }

    @Override
    public final void exchangeCode(int barrier, String activationCode, ResultCallback callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("gameId", "" + this.gameId);
        // Values become strings by concatenation, so a null uid or code is sent as "null" rather
        // than left out.
        hashMap.put("userId", "" + UserUtils.getUid());
        hashMap.put("barrier", "" + barrier);
        hashMap.put("code", "" + activationCode);
        TimeResponseHandler timeResponseHandler = new TimeResponseHandler(this, new ExchangeResponseHandler(this, callback), hashMap, "api/activation/active");
        this.httpLoader.post("api/init/getTime", new HashMap(), timeResponseHandler);
    }

    @Override
    public final void queryOrder(int currBarrier, ResultCallback callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("gameId", "" + this.gameId);
        hashMap.put("userId", "" + UserUtils.getUid());
        hashMap.put("barrier", "" + currBarrier);
        TimeResponseHandler timeResponseHandler = new TimeResponseHandler(this, new QueryOrderResponseHandler(this, callback), hashMap, "api/order/search");
        this.httpLoader.post("api/init/getTime", new HashMap(), timeResponseHandler);
    }

    @Override
    public final void getOrderId(int currBarrier, String rechargePrice, ResultCallback callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("gameId", "" + this.gameId);
        hashMap.put("userId", "" + UserUtils.getUid());
        // rechargePrice is sent as given under the key price.
        hashMap.put("price", "" + rechargePrice);
        hashMap.put("barrier", "" + currBarrier);
        TimeResponseHandler timeResponseHandler = new TimeResponseHandler(this, new OrderIdResponseHandler(this, callback), hashMap, "api/order/getOrderId");
        this.httpLoader.post("api/init/getTime", new HashMap(), timeResponseHandler);
    }

    /**
     * Copies the entries into a TreeMap so they are ordered by key, joins them as key=value with
     * no separator, appends signKey, and returns the MD5 of that text. Example: {gameId=7,
     * time=100, userId=5} gives "gameId=7time=100userId=5" followed by the key. The map must not
     * yet hold sign, which is why TimeResponseHandler computes the signature before putting it.
     */
    public static String computeSign(ApiClient apiClient, Map map) {
        Map treeMap = new TreeMap(map);
        StringBuilder stringBuilder = new StringBuilder();
        // Keys are cast to String, so a non-String key throws ClassCastException here. A null key
        // makes the TreeMap copy throw before the loop starts.
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            LogUtil.info(apiClient.tag, "=================" + ((String) entry.getKey()) + ":" + entry.getValue());
            stringBuilder.append((String) entry.getKey()).append("=").append(entry.getValue());
        }
        // signSource is captured before the key is appended, so the log line below shows the
        // joined parameters without signKey.
        String signSource = stringBuilder.toString();
        stringBuilder.append(apiClient.signKey);
        LogUtil.info(apiClient.tag, "=====拼接====" + signSource);
        return Md5Util.md5String(stringBuilder.toString());
    }
}
