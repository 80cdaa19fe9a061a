/*
 * Passes the activation-code dialog's result to the ResultListener held in the manager's
 * activateCallback, and drops it when none is set; only the code and message go on, not the result
 * object.
 */
package app.giftcode;

import app.sdk.callback.ResultListener;
import app.base.DataCallback;

public final class CallbackForwarder implements DataCallback {
    public final GameSdkManager sdk;

    public CallbackForwarder(GameSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResult(Object result, int resultCode, String msg) {
        String codeStr = (String) result;
        // The listener is read at call time, so whichever of activate or payWithRole ran last
        // receives the result.
        ResultListener listener = sdk.activateCallback;
        if (listener != null) {
            listener.onResult(resultCode, msg);
        }
    }
}
