/*
 * Carries the force-check request result back to the ForceSdkCheckTask that is the presenter's
 * view. A request failure is reported as false, so the task's callback gets a boolean either way.
 */
package app.giftcode;

import core.ResultCallback;

/**
 * 强制校验接口请求回调 Callback
 */
public final class ForceCheckCallback implements ResultCallback {

    public final GiftPresenter handler;

    public ForceCheckCallback(GiftPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object obj) {
        boolean isForceSdk = (boolean) obj;
        ((ForceSdkCheckTask) handler.view).notifyResult(isForceSdk);
    }

    @Override
    public void onFailure(int code, String msg) {
        ((ForceSdkCheckTask) handler.view).notifyResult(false);
    }
}
