/*
 * Applies a code-check result to the gift code dialog: it shows or hides the error text and,
 * depending on the code and the type, reports to the outer callback and closes the dialog. Both
 * callbacks branch the same way on code 100, code 117 and any other code.
 */
package app.giftcode;

import android.view.View;

import com.m3839.sdk.common.dialog.BaseDialogFragment;
import core.ResultCallback;

public final class CodeResultListener implements ResultCallback {
    public final CodeCheckPresenter presenter;
    public final int type;
    public CodeResultListener(CodeCheckPresenter presenter,int type) {
        this.presenter = presenter;
        this.type = type;
    }
    @Override
    public final void onSuccess(Object object) {
        CodeCheckResult result = (CodeCheckResult) object;
        GiftCodeDialogView view = (GiftCodeDialogView) this.presenter.view;
        // On success the type comes from the result, which the response handler filled from the
        // same type given to this listener.
        int type = result.type;
        int code = result.code;
        String msg = result.msg;
        String code1 = result.giftBagName;
        if (code == 100) {  // 礼包码验证成功或重复领取
            // INVISIBLE hides the error text; the empty message leaves its old text in place.
            view.showLoading(View.INVISIBLE, "");
            view.notifyResult(code, msg, code1);
            if (type == 1) { // 如果type参数为1，则关闭该弹窗
                BaseDialogFragment dialog = view.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (code == 117) { // 账号未升级
            view.showLoading(View.VISIBLE, msg);
            if (type == 1) {
                BaseDialogFragment dialog = view.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    // The outer callback only hears of this code when type is 1 and a dialog
                    // exists.
                    view.notifyResult(code, msg, "");
                }
            }
        } else { // 礼包码验证失败
            view.showLoading(View.VISIBLE, msg);
        }
    }
    @Override
    public final void onFailure(int code, String msg) {
        GiftCodeDialogView view = (GiftCodeDialogView) this.presenter.view;
        if (code == 100) { // 礼包码验证成功或重复领取
            view.showLoading(View.INVISIBLE, "");
            view.notifyResult(code, msg, "");
            if (this.type == 1) { // 如果type参数为1，则关闭该弹窗
                BaseDialogFragment dialog = view.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (code == 117) { // 账号未升级
            view.showLoading(View.VISIBLE, msg);
            if (this.type == 1) {
                BaseDialogFragment dialog = view.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    view.notifyResult(code, msg, "");
                }
            }
        } else {
            view.showLoading(View.VISIBLE, msg);
        }
    }
}
