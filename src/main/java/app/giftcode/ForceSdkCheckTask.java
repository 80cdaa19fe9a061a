/*
 * Runs a forced-SDK check. start asks the presenter's model to send the request. The boolean comes
 * back through ForceCheckCallback to notifyResult, which hands it to the callback given at
 * construction.
 */
package app.giftcode;

import app.pay.ForceCheckTarget;
import app.sdk.task.Startable;
import app.sdk.task.ValueCallback;

/**
 * 根据指定角色去做强制校验SDK状态
 */
public final class ForceSdkCheckTask implements Startable, ForceCheckTarget {

    public final GiftPresenter handler;
    public final ValueCallback<Boolean> callback;

    public ForceSdkCheckTask(ValueCallback<Boolean> callback) {
        this.callback = callback;
        // The presenter gets this task as its view, and ForceCheckCallback later casts that view
        // back to ForceSdkCheckTask.
        handler = new GiftPresenter(this);
    }

    public void notifyResult(boolean isForceSdk) {
        ValueCallback<Boolean> cb = this.callback;
        if (cb != null) {
            cb.onValue(isForceSdk);
        }
    }

    @Override
    public void start() {
        handler.model.checkForceSdk(new ForceCheckCallback(handler));
    }
}
