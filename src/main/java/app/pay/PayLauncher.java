package app.pay;

import android.app.Activity;

import com.m3839.sdk.pay.PayHandler;
import com.m3839.sdk.pay.PayOrder;

public interface PayLauncher {
    void launch(Activity activity, PayOrder payOrder, PayHandler.Listener listener);
}
