/*
 * Turns a code-check reply into a plain result for the view's outer callback without touching the
 * dialog UI; GiftCodeDialogView.checkCode uses it.
 */
package app.giftcode;

import core.ResultCallback;

public final class CheckCodeListener implements ResultCallback {
    public final CodeCheckPresenter presenter;
    public CheckCodeListener(CodeCheckPresenter presenter,int type) {
        this.presenter = presenter;
    }
    @Override
    public final void onSuccess(Object object) {
        CodeCheckResult result = (CodeCheckResult) object;
        GiftCodeDialogView model = (GiftCodeDialogView) this.presenter.view;
        //  礼包码验证成功或重复领取
        int code = result.code;
        String msg = result.msg;
        String code1 = result.giftBagName;
        model.notifyResult(code, msg, code1);
    }
    @Override
    public final void onFailure(int i, String msg) {
        GiftCodeDialogView model = (GiftCodeDialogView) this.presenter.view;
        model.notifyResult(i, msg, "");
    }
}
