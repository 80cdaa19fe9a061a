/*
 * Turns the final reply of an order search into a ResultCallback outcome. A reply code of 1000
 * yields a StatusResponse carrying the status string from the data object; any other code becomes
 * onFailure. TimeResponseHandler forwards both transport errors and the raw reply body here.
 */
package app.payment;

import android.text.TextUtils;

import app.http.HttpListener;
import app.sdk.core.ResultCodes;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;

import core.ResultCallback;

import org.json.JSONObject;

public final class QueryOrderResponseHandler implements HttpListener {
    public final ApiClient api;
    public final ResultCallback listener;

    public QueryOrderResponseHandler(ApiClient apiClient, ResultCallback callback) {
        this.api = apiClient;
        this.listener = callback;
    }

    @Override
    public final void onError(int code, String error) {
        // Errors from the transport or from the time step arrive here and go to the callback with
        // their code unchanged.
        LogUtil.info(ApiClient.getQueryErrorTag(this.api), "query onResponseError code:" + code + ",msg:" + error);
        ResultCallback resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onFailure(code, error);
        }
    }

    @Override
    public final void onResponse(String response) {
        LogUtil.info(ApiClient.getQuerySuccessTag(this.api), "query onResponseSuccess response:" + response);
        // An empty or null body fails with -1 and a message taken from the app's string resources.
        if (TextUtils.isEmpty(response)) {
            if (this.listener != null) {
                this.listener.onFailure(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            Result statusResponse = new StatusResponse();
            statusResponse.setCode(jSONObject.optInt("code"));
            statusResponse.setMessage(jSONObject.optString("msg"));
            LogUtil.info(ApiClient.getQueryCodeTag(this.api), "code:" + statusResponse.getCode() + ":" + statusResponse.getMessage());
            StatusData statusData = new StatusData();
            statusResponse.setData(statusData);
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            // Only 1000 counts as success, and a missing code reads as 0 through optInt, so it
            // also fails. Other codes are mapped through ResultCodes.dlcCode.
            if (statusResponse.getCode() != 1000) {
                if (this.listener != null) {
                    this.listener.onFailure(ResultCodes.dlcCode(statusResponse.getCode()), statusResponse.getMessage());
                    return;
                }
                return;
            }
            // With no data object in the reply, parseStatus receives null and throws. The catch
            // below reports that as -1.
            statusData.parseStatus(optJSONObject);
            if (this.listener != null) {
                this.listener.onSuccess(statusResponse);
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onFailure(-1, e.getMessage());
            }
        }
    }
}
