/*
 * Turns the raw HTTP reply for the environment-check config into a CheckResultBean and reports it
 * through the stored callback. Transport failures from onError pass straight through. onResponse
 * reports an empty body, a code other than 1000 or any thrown exception as an error, so each reply
 * ends in one onSuccess with parsed data or one onError. The model is used only for its log tag.
 */
package app.envcheck;

import android.text.TextUtils;

import app.http.HttpListener;
import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;

import org.json.JSONObject;

/**
 * <p>功能：检查配置数据处理
 */

public final class CheckResponseHandler implements HttpListener {

    public final EnvCheckModel model;
    public final ResultCallback callback;

    public CheckResponseHandler(EnvCheckModel model, EnvCheckPresenter.CheckCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        LogUtil.info(model.tag, "check onResponseError code:" + errCode + ",msg:" + errMsg);
        if (callback != null) {
            callback.onError(errCode, errMsg);
        }
    }

    @Override
    public void onResponse(String response) {
        LogUtil.info(model.tag, "check onResponseSuccess response:" + response);
        if (TextUtils.isEmpty(response)) {
            if (callback != null) {
                // An empty or null body is reported as code -1 with a message read from the SDK
                // context's string resources.
                callback.onError(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
            return;
        }
        try {
            JSONObject responseObject = new JSONObject(response);
            Result<EnvCheckConfig> result = new CheckResultBean();
            result.setCode(responseObject.optInt("code"));
            result.setMessage(responseObject.optString("msg"));
            LogUtil.info(model.tag, "code:" + result.getCode() + ":" + result.getMessage());
            EnvCheckConfig data = new EnvCheckConfig();
            // The config is attached before the code is checked, so a failed result still carries
            // an empty config; only the 1000 branch fills it.
            result.setData(data);
            JSONObject dataObject = responseObject.optJSONObject("data");
            // Only code 1000 parses data and calls onSuccess; any other code goes to onError.
            if (result.getCode() == 1000) {
                data.parse(dataObject);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else if (callback != null) {
                callback.onError(result.getCode(), result.getMessage());
            }
        } catch (Exception e) {
            // Malformed JSON lands here as -1 with the exception's message. So does a 1000 reply
            // without a data object, since parse then dereferences null, and so does any exception
            // thrown from the callback's onSuccess.
            if (callback != null) {
                callback.onError(-1, e.getMessage());
            }
        }
    }
}
