/*
 * Reports the result of the forced-SDK check that activate starts: success goes to the activation
 * listener as code 100, and otherwise the activation-code dialog opens with the stored activation
 * config.
 */
package app.giftcode;

import app.sdk.task.ValueCallback;

public final class ActivationVerifyCallback extends ValueCallback {

    public final GameSdkManager controller;

    public ActivationVerifyCallback(GameSdkManager controller) {
        this.controller = controller;
    }

    @Override
    public void onValue(Object value) {
        boolean result = (boolean) value;
        if (result) {
            controller.notifyResult(1, 100, "验证成功");
        } else {
            controller.dialogB.showDialog(controller.activationCode, 1);
        }
    }
}
