/*
 * Shows the gift code dialog and reports code-check outcomes to an outer DataCallback. Codes
 * entered in the dialog go through CheckCodeCallback and CodeResultListener, which also drive the
 * error text and dismissal; checkCode here sends a request whose reply only reaches the outer
 * callback.
 */
package app.giftcode;

import android.app.Activity;
import android.text.TextUtils;

import app.base.DataCallback;
import app.sdk.task.Startable;
import activation.dialog.ActivationDialog;
import com.m3839.sdk.common.bean.StatusCode;

public final class GiftCodeDialogView implements Startable, GiftCodeView {

    public ActivationDialog dialog;
    public Activity activity;
    public final DataCallback<String> callback;

    public final CodeCheckPresenter presenter;

    public GiftCodeDialogView(Activity activity, DataCallback<String> callback) {
        this.activity = activity;
        this.callback = callback;
        this.presenter = new CodeCheckPresenter(this);
    }

    public final void checkCode(int type, String code) {
        CodeCheckPresenter presenter = this.presenter;
        presenter.requester.checkCode(code, type, new CheckCodeListener(presenter, type));
    }

    public final void showLoading(int visible, String msg) {
        // Does nothing until a dialog exists with its error text view.
        if (this.dialog != null && this.dialog.errorText != null) {
            this.dialog.errorText.setVisibility(visible);
            // An empty message keeps the text already shown, so only the visibility changes.
            if (!TextUtils.isEmpty((CharSequence)msg)) {
                this.dialog.errorText.setText((CharSequence)msg);
            }
        }

    }

    public final void notifyResult(int code, String msg, String data) {
        if (this.callback != null) {
            // The argument order changes to (data, code, msg) for DataCallback.
            this.callback.onResult(data, code, msg);
        }

    }

    @Override
    public final boolean isFinishing() {
        return false;
    }

    @Override
    public final void onGiftInfo(StatusCode giftCode) {
    }
    @Override
    public final void start() {
    }

    /**
     * showDialog() 显示填写礼包码的弹窗
     */

    public final void showDialog(GiftCodeBean giftInfo, int type) {
        // The dialog is created once and reused; each call replaces its info, mode and listener
        // before showing it.
        if (this.dialog == null) {
            this.dialog = new ActivationDialog();
        }

        this.dialog.info = giftInfo;
        this.dialog.mode = type;
        this.dialog.listener = new CheckCodeCallback(this);
        this.dialog.show(this.activity);
    }

}
