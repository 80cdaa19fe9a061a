/*
 * Bridges the activation dialog's code submission to the code-check request, so the server reply
 * lands in CodeResultListener, which updates the dialog.
 */
package app.giftcode;

import activation.dialog.ActivationDialog;

/**
 * @Description 回调方法
 */

public final class CheckCodeCallback implements ActivationDialog.ActivationListener {
    public final GiftCodeDialogView presenter;
    public CheckCodeCallback(GiftCodeDialogView presenter) {
        this.presenter = presenter;
    }
    /**
     * The same type goes into both the request and the listener, which uses it to decide whether
     * to dismiss the dialog.
     */
    public final void checkCode(int type, String code) {
        CodeCheckPresenter checkPresenter = this.presenter.presenter;
        checkPresenter.requester.checkCode(code, type, new CodeResultListener(checkPresenter, type));
    }
}
