package app.payment;

import android.text.TextUtils;

import app.http.HttpListener;
import app.init.InitData;
import app.sdk.core.ResultCodes;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;

import core.ResultCallback;

import org.json.JSONObject;

public final class InitResponseHandler implements HttpListener {
    public final ApiClient api;
    public final ResultCallback listener;

    public InitResponseHandler(ApiClient apiClient, ResultCallback callback) {
        this.api = apiClient;
        this.listener = callback;
    }

    @Override
    public final void onError(int code, String error) {
        LogUtil.info(ApiClient.getInitErrorTag(this.api), "init onResponseError code:" + code + ",msg:" + error);
        ResultCallback resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onFailure(code, error);
        }
    }

    @Override
    public final void onResponse(String response) {
        LogUtil.info(ApiClient.getInitSuccessTag(this.api), "init onResponseSuccess response:" + response);
        if (TextUtils.isEmpty(response)) {
            if (this.listener != null) {
                this.listener.onFailure(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            Result initResponse = new InitResponse();
            initResponse.setCode(jSONObject.optInt("code"));
            initResponse.setMessage(jSONObject.optString("msg"));
            LogUtil.info(ApiClient.getInitCodeTag(this.api), "code:" + initResponse.getCode() + ":" + initResponse.getMessage());
            InitData initData = new InitData();
            initResponse.setData(initData);
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            if (initResponse.getCode() != 1000) {
                if (this.listener != null) {
                    this.listener.onFailure(ResultCodes.dlcCode(initResponse.getCode()), initResponse.getMessage());
                    return;
                }
                return;
            }
            initData.parse(optJSONObject);
            if (this.listener != null) {
                this.listener.onSuccess(initResponse);
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onFailure(-1, e.getMessage());
            }
        }
    }
}
