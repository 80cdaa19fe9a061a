/*
 * Turns the final reply of an order-id request into a ResultCallback outcome. A reply code of 1000
 * yields an OrderIdResponse whose OrderIdData is filled from the data object; any other code
 * becomes onFailure. TimeResponseHandler forwards both transport errors and the raw reply body
 * here.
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

public final class OrderIdResponseHandler implements HttpListener {
    public final ApiClient api;
    public final ResultCallback listener;

    public OrderIdResponseHandler(ApiClient apiClient, ResultCallback callback) {
        this.api = apiClient;
        this.listener = callback;
    }

    @Override
    public final void onError(int code, String error) {
        // Errors from the transport or from the time step arrive here and reach the callback with
        // their code unchanged.
        LogUtil.info(ApiClient.getOrderIdErrorTag(this.api), "getOrderId onResponseError code:" + code + ",msg:" + error);
        ResultCallback resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onFailure(code, error);
        }
    }

    @Override
    public final void onResponse(String response) {
        LogUtil.info(ApiClient.getOrderIdSuccessTag(this.api), "getOrderId onResponseSuccess response:" + response);
        // An empty or null body fails with -1 and a message taken from the app's string resources.
        if (TextUtils.isEmpty(response)) {
            if (this.listener != null) {
                this.listener.onFailure(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            Result orderIdResponse = new OrderIdResponse();
            orderIdResponse.setCode(jSONObject.optInt("code"));
            orderIdResponse.setMessage(jSONObject.optString("msg"));
            LogUtil.info(ApiClient.getOrderIdCodeTag(this.api), "code:" + orderIdResponse.getCode() + ":" + orderIdResponse.getMessage());
            OrderIdData orderIdData = new OrderIdData();
            orderIdResponse.setData(orderIdData);
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            // Only 1000 counts as success, and a missing code reads as 0 through optInt, so it
            // also fails. Other codes go through ResultCodes.dlcCode before they are reported.
            if (orderIdResponse.getCode() != 1000) {
                if (this.listener != null) {
                    this.listener.onFailure(ResultCodes.dlcCode(orderIdResponse.getCode()), orderIdResponse.getMessage());
                    return;
                }
                return;
            }
            // A missing data object reaches parse as null. Any exception parse throws is reported
            // as -1 by the catch below.
            orderIdData.parse(optJSONObject);
            if (this.listener != null) {
                this.listener.onSuccess(orderIdResponse);
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onFailure(-1, e.getMessage());
            }
        }
    }
}
