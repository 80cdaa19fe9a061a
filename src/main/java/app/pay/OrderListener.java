package app.pay;

import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.pay.PayOrder;
import com.m3839.sdk.pay.PayTask;
import core.ResultCallback;

/**
 * 下单结果：1000 调起支付，2106 先完善实名信息，其余结束支付
 */
public final class OrderListener implements ResultCallback {
    public final PayTask view;

    public OrderListener(PayTask view) {
        this.view = view;
    }

    @Override
    public void onResult(Object response) {
        Result<PayOrder> result = (Result<PayOrder>) response;
        switch (result.getCode()) {
            case 1000:
                view.onOrderSubmitted(result.getData());
                break;
            case 2106:
                view.showRealName(result.getData());
                break;
            default:
                view.onOrderError(result.getCode(), result.getMessage());
                break;
        }
    }

    @Override
    public void onError(int code, String msg) {
        view.onOrderError(code, msg);
    }
}
