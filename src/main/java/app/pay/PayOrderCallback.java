/*
 * Turns the order-query HTTP response into a Result that holds only a code and a message. It
 * forwards that Result, or a transport failure, to the callback when one is set.
 */
package app.pay;

import app.http.BaseHttpListener;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;
import lombok.SneakyThrows;
import org.json.JSONObject;

/**
 * 支付订单查询 回调
 */
public final class PayOrderCallback extends BaseHttpListener {
    public final ResultCallback callback;

    public PayOrderCallback(OrderResultCallback orderCallback) {
        this.callback = orderCallback;
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtil.info("PayOrderModel", "paySearch onResponseError code:" + code + ",msg:" + message);
        if (callback != null)
            callback.onError(code, message);
    }

    @SneakyThrows
    @Override
    public void onSuccess(String response) {
        // Malformed JSON throws a JSONException, which @SneakyThrows rethrows unchecked. A missing
        // code or msg falls back to 0 or to an empty string.
        JSONObject jsonObject = new JSONObject(response);
        Result<Object> bean = new Result<>();
        bean.setCode(jsonObject.optInt("code"));
        bean.setMessage(jsonObject.optString("msg"));
        LogUtil.info("PayOrderModel", "code:" + bean.getCode() + ":" + bean.getMessage());
        if (callback != null)
            callback.onResult(bean);
    }
}
