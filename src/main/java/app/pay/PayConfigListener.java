/*
 * Receives the fetched payment config for `PayManager` and either starts the payment task or ends
 * the attempt with an error.
 */
package app.pay;

import app.base.DataCallback;
import com.m3839.sdk.common.bean.ErrorResult;

public final class PayConfigListener implements DataCallback<PayConfig> {
    public final PayManager manager;

    public PayConfigListener(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(PayConfig payConfig, int status, String message) {
        // The copy must be stored before `launchPay`, because `launchPay` reads `manager.config`
        // to build the `PayTask`.
        if (payConfig != null) {
            manager.config = payConfig.copy();
            PayManager.launchPay(this.manager);
        } else {
            // Clears the in-progress flag first, so a later `pay` call is not ignored after this
            // failure.
            manager.resetPaying();
            if (PayManager.getCallback(this.manager) != null) {
                PayManager.getCallback(this.manager).onResult(new ErrorResult(status, message));
            }
        }
    }
}
