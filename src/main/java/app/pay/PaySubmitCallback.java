/*
 * Parses the "pay/submit" HTTP response into a `Result<PayOrder>` and reports it, or reports the
 * transport error. The JSON "code" decides how the "data" object is read.
 */
package app.pay;

import org.json.JSONObject;

import app.http.BaseHttpListener;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.pay.PayOrder;
import core.ResultCallback;
import lombok.SneakyThrows;

public final class PaySubmitCallback extends BaseHttpListener {
    public final PayOrderModel model;
    public final ResultCallback callback;

    public PaySubmitCallback(PayOrderModel model, OrderListener callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtil.info(PayOrderModel.getSubmitErrorTag(this.model),"paySubmit onResponseError code:" + code + ",msg:" + message);
        if (this.callback != null) {
            this.callback.onError(code, message);
        }
    }

    @SneakyThrows
    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject = new JSONObject(response);
        Result<PayOrder> orderResult = new PayOrderBean();
        orderResult.setCode(jsonObject.optInt("code"));
        orderResult.setMessage(jsonObject.optString("msg"));
        LogUtil.info(PayOrderModel.getSubmitCodeTag(this.model),"code:" + orderResult.getCode() + ":" + orderResult.getMessage());
        PayOrder payOrder = new PayOrder();
        orderResult.setData(payOrder);
        JSONObject dataJson = jsonObject.optJSONObject("data");
        // Code 1000 reads pay parameters from data, 2106 reads display data, and 2102 replaces the
        // message. Any other code is passed on with an empty `PayOrder`.
        switch (orderResult.getCode()) {
            case 1000: {
                payOrder.parsePayParams(dataJson);
                this.callback.onResult(orderResult);
                return;
            }
            case 2102: {
                // Uses data's "maintenanceContent" when data exists; otherwise the server "msg" is
                // kept.
                String maintenanceContent = dataJson == null ? orderResult.getMessage() : dataJson.optString("maintenanceContent");
                if (this.callback != null) {
                    orderResult.setMessage(maintenanceContent);
                    this.callback.onResult(orderResult);
                }
                return;
            }
            case 2106: {
                payOrder.parseDisplay(dataJson);
                this.callback.onResult(orderResult);
                return;
            }
            default: {
                if (this.callback == null) return;
                this.callback.onResult(orderResult);
                break;
            }
        }
    }
}
