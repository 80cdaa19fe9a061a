package paycore;

import android.view.View;

import com.m3839.sdk.pay.PayOrder;

/**
 * 支付弹窗对支付平台的控制：绑定状态文字、回到前台时查单、销毁
 */
public interface PayController {
    void bindView(View parent);

    void onResume();

    void destroy();

    void pay(PayOrder order);
}
