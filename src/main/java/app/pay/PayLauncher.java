/*
 * Contract for starting a platform payment on an Activity, with the outcome reported through a
 * nested callback.
 */
package app.pay;

import android.app.Activity;

import com.m3839.sdk.pay.PayOrder;

public interface PayLauncher {
    void pay(Activity activity, PayOrder payOrder, PayCallback listener);

    interface PayCallback {
        void onResult(boolean success, String status, String resultInfo);
    }
}
