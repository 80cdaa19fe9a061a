package app.dialog;

import android.app.Activity;

import com.m3839.sdk.common.dialog.RichTextDialog;

public class TipDialog extends RichTextDialog {
    /**
     * Sets a fixed title and renders str as HTML before showing it on activity.
     */
    public final void showTip(Activity activity, String str) {
        setTitleText("温馨提示").setContentHtml(str).show(activity);
    }

    @Override
    public final void initData() {
        super.initData();
    }
}
