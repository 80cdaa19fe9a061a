package app.pay;

import com.m3839.sdk.common.bean.Result;
import core.ResultCallback;
import paycore.QueryHelper;

/**
 * 查单结果交给查单方处理（2199 时重试）
 */
public final class OrderResultCallback implements ResultCallback {
    public final QueryHelper presenter;

    public OrderResultCallback(QueryHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object response) {
        Result result = (Result) response;
        presenter.view.handlePayResult(result.getCode(), result.getMessage());
    }

    @Override
    public void onError(int code, String msg) {
        presenter.view.handlePayResult(code, msg);
    }
}
