package paycore;

import app.pay.PayConfig;
import com.m3839.sdk.common.bean.StatusCode;

/**
 * 支付配置的 view：配置结果、登录限制、状态提示
 */
public interface PayPresenterListener {
    void onConfigLoaded(PayConfig config);

    void notifyError(int code, String desc);

    void showLoginLimit(String msg);

    boolean isFinishing();

    void onInfo(StatusCode statusCode);
}
