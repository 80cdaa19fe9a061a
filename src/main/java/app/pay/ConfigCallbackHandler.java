package app.pay;

import com.m3839.sdk.common.bean.Result;
import core.ResultCallback;
import paycore.PayPresenterListener;

/**
 * 支付配置结果：1000 交出配置，2003 弹出登录限制，其余报错
 */
public final class ConfigCallbackHandler implements ResultCallback {
    public final PayPresenterListener view;

    public ConfigCallbackHandler(PayPresenterListener view) {
        this.view = view;
    }

    @Override
    public void onResult(Object response) {
        Result result = (Result) response;
        switch (result.getCode()) {
            case 1000:
                view.onConfigLoaded((PayConfig) result.getData());
                break;
            case 2003:
                view.showLoginLimit(result.getMessage());
                view.notifyError(result.getCode(), result.getMessage());
                break;
            default:
                view.notifyError(result.getCode(), result.getMessage());
                break;
        }
    }

    @Override
    public void onError(int code, String msg) {
        view.notifyError(code, msg);
    }
}
