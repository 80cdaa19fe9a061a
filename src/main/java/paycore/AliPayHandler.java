package paycore;

import android.app.Activity;

import app.pay.PayLauncher;
import com.m3839.sdk.pay.AliPayTask;
import com.m3839.sdk.pay.PayOrder;

/**
 * 支付宝 App 支付：在子线程中调起支付宝
 */
public final class AliPayHandler implements PayLauncher {
    @Override
    public final void pay(Activity activity, PayOrder payOrder, PayCallback payCallback) {
        new Thread(new AliPayTask(activity, payOrder, payCallback)).start();
    }
}
