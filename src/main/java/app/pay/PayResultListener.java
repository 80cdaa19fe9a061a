/*
 * Receives the `PayTask` outcome and passes it to `PayManager.onPayResult`.
 */
package app.pay;

import app.base.DataCallback;

public final class PayResultListener implements DataCallback {
    public final PayManager manager;

    public PayResultListener(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object result, int status, String message) {
        // The result is cast to `PayResult`, so any other type throws a ClassCastException here.
        this.manager.onPayResult((PayResult) result);
    }
}
