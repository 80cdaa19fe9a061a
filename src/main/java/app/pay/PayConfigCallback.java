/*
 * Parses the payment-config HTTP response into a PayConfigBean that carries a PayConfig, and hands
 * it to the wrapped callback. Transport failures go to onError instead.
 */
package app.pay;

import app.http.BaseHttpListener;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;
import lombok.SneakyThrows;
import org.json.JSONObject;

/**
 * 支付配置回调
 */
public final class PayConfigCallback extends BaseHttpListener {
    public final ResultCallback callback;

    public PayConfigCallback(ConfigCallbackHandler configCallbackHandler) {
        this.callback = configCallbackHandler;
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null)
            callback.onError(code, message);
    }

    @SneakyThrows
    @Override
    public void onSuccess(String response) {
        LogUtil.info("PayConfigModel", "payConfig Success response:" + response);
        // @SneakyThrows lets a JSONException from a malformed response escape unchecked. A missing
        // code falls back to optInt's default of 0 and is handled by the default case.
        JSONObject jsonObject = new JSONObject(response);
        Result bean = new PayConfigBean();
        bean.setCode(jsonObject.optInt("code"));
        bean.setMessage(jsonObject.optString("msg"));
        LogUtil.info("PayConfigModel", "code:" + bean.getCode() + ":" + bean.getMessage());
        PayConfig payConfig = new PayConfig();
        bean.setData(payConfig);
        JSONObject dataJson = jsonObject.optJSONObject("data");
        // Code 1000 fills the PayConfig from "data", and 2102 replaces the message with
        // maintenanceContent. Any other code passes the bean with an unfilled PayConfig.
        switch (bean.getCode()) {
            case 1000:
                payConfig.parseFromJson(dataJson);
                callback.onResult(bean);
                break;
            case 2102:
                String message = dataJson.optString("maintenanceContent");
                if (callback != null) {
                    bean.setMessage(message);
                    callback.onResult(bean);
                }
                break;
            default:
                if (callback != null)
                    callback.onResult(bean);
        }
    }
}
