package app.pay;

import org.json.JSONObject;

import app.http.BaseHttpListener;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.pay.PayOrder;
import core.ResultCallback;
import lombok.SneakyThrows;

public final class PaySubmitCallback extends BaseHttpListener {
    public final PayPresenter manager;
    public final ResultCallback callback;

    public PaySubmitCallback(PayPresenter payManager, OrderListener callback) {
        this.manager = payManager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, String s) {
        LogUtil.info(PayPresenter.getUrl(this.manager),"paySubmit onResponseError code:" + i + ",msg:" + s);
        if (this.callback != null) {
            this.callback.onError(i, s);
        }
    }

    @SneakyThrows
    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject = new JSONObject(response);
        Result<PayOrder> playInfoResult = new PayOrderBean();
        playInfoResult.setCode(jsonObject.optInt("code"));
        playInfoResult.setMessage(jsonObject.optString("msg"));
        LogUtil.info(PayPresenter.getToken(this.manager),"code:" + playInfoResult.getCode() + ":" + playInfoResult.getMessage());
        PayOrder payOrder = new PayOrder();
        playInfoResult.setData(payOrder);
        JSONObject dataJson = jsonObject.optJSONObject("data");
        switch (playInfoResult.getCode()) {
            case 1000: {
                payOrder.parsePayParams(dataJson);
                this.callback.onResult(playInfoResult);
                return;
            }
            case 2102: {
                String maintenanceContent = dataJson == null ? playInfoResult.getMessage() : dataJson.optString("maintenanceContent");
                if (this.callback != null) {
                    playInfoResult.setMessage(maintenanceContent);
                    this.callback.onResult(playInfoResult);
                }
                return;
            }
            case 2106: {
                payOrder.parseDisplay(dataJson);
                this.callback.onResult(playInfoResult);
                return;
            }
            default: {
                if (this.callback == null) return;
                this.callback.onResult(playInfoResult);
                break;
            }
        }
    }
}
