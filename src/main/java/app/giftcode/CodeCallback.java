/*
 * Relays a redemption result string to the manager's redeemCallback, reordering the arguments to
 * (code, msg, data); nothing happens when no callback is registered.
 */
package app.giftcode;

import app.base.DataCallback;
import app.sdk.callback.TokenListener;

public final class CodeCallback implements DataCallback {
    public final GameSdkManager controller;
    public CodeCallback(GameSdkManager controller) {
        this.controller = controller;
    }
    @Override
    public final void onResult(Object object, int code, String msg) {
        String data = (String) object;
        TokenListener redeemCallback = this.controller.redeemCallback;
        if (redeemCallback != null) {
            redeemCallback.onResult(code, msg, data);
        }
    }
}
