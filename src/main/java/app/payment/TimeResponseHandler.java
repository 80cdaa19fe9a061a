/*
 * Runs the second step of every ApiClient request. Once the time reply succeeds, it adds the
 * server time and a signature to the stored parameter map and posts that map to the stored path.
 * The result of that post, and any failure of the time step, go to the wrapped HttpListener, which
 * is one of the reply handlers. The map is changed in place, so each request needs its own map, as
 * ApiClient provides.
 */
package app.payment;

import android.text.TextUtils;

import app.http.HttpListener;
import app.sdk.core.ResultCodes;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TimeResponseHandler implements HttpListener {
    public final ApiClient api;
    public final String apiPath;
    public final HttpListener callback;
    /**
     * Belongs to this one request. time and sign are added to it just before the second post.
     */
    public final Map params;

    public TimeResponseHandler(ApiClient apiClient, HttpListener httpListener, HashMap hashMap, String str) {
        this.api = apiClient;
        this.callback = httpListener;
        this.params = hashMap;
        this.apiPath = str;
    }

    @Override
    public final void onError(int code, String error) {
        // A failed time request is forwarded unchanged, so the wrapped handler sees it as the
        // whole request failing.
        LogUtil.info(ApiClient.getTimeErrorTag(this.api), "getTime onResponseError code:" + code + ",msg:" + error);
        HttpListener httpListener = this.callback;
        if (httpListener != null) {
            httpListener.onError(code, error);
        }
    }

    @Override
    public final void onResponse(String response) {
        LogUtil.info(ApiClient.getTimeSuccessTag(this.api), "getTime onResponseSuccess response:" + response);
        // An empty time reply fails with -1 and the second post is never made.
        if (TextUtils.isEmpty(response)) {
            HttpListener httpListener = this.callback;
            if (httpListener != null) {
                httpListener.onError(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            Result timeResponse = new TimeResponse();
            timeResponse.setCode(jSONObject.optInt("code"));
            timeResponse.setMessage(jSONObject.optString("msg"));
            LogUtil.info(ApiClient.getTimeCodeTag(this.api), "code:" + timeResponse.getCode() + ":" + timeResponse.getMessage());
            TimeData timeData = new TimeData();
            timeResponse.setData(timeData);
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            // A time reply with any code other than 1000 stops here, and the target path is never
            // called.
            if (timeResponse.getCode() != 1000) {
                HttpListener httpListener = this.callback;
                if (httpListener != null) {
                    httpListener.onError(ResultCodes.dlcCode(timeResponse.getCode()), timeResponse.getMessage());
                    return;
                }
                return;
            }
            timeData.parse(optJSONObject);
            // time is added before signing, so it is covered by the signature.
            this.params.put("time", timeData.getTime());
            // The argument is evaluated before the put, so sign is not part of its own input.
            this.params.put("sign", ApiClient.computeSign(this.api, this.params));
            // The inner listener only relays results; parsing is left to the wrapped handler.
            ApiClient.getHttpLoader(this.api).post(this.apiPath, this.params, new HttpListener() {
                @Override
                public final void onError(int code, String error) {
                    HttpListener httpListener = TimeResponseHandler.this.callback;
                    if (httpListener != null) {
                        httpListener.onError(code, error);
                    }
                }

                @Override
                public final void onResponse(String response) throws Exception {
                    HttpListener httpListener = TimeResponseHandler.this.callback;
                    if (httpListener != null) {
                        httpListener.onResponse(response);
                    }
                }
            });
        } catch (Exception e) {
            // JSON errors in the time reply, and exceptions thrown while parsing the time data,
            // signing or posting, all end here as -1.
            HttpListener httpListener = this.callback;
            if (httpListener != null) {
                httpListener.onError(-1, e.getMessage());
            }
        }
    }
}
