/*
 * Dialog subclass that renames the base rich-text dialog's buttons. The negative setters write the
 * primary button and the positive setters write the secondary one, and each returns this so calls
 * can be chained. showTip fills in a fixed title and HTML content, then shows the dialog on the
 * given activity.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.m3839.sdk.common.dialog.RichTextDialog;

public class TipDialog extends RichTextDialog {

    /**
     * Sets a fixed title and renders content as HTML before showing it on activity.
     */
    public final void showTip(Activity activity, String content) {
        setTitleText("温馨提示").setContentHtml(content).show(activity);
    }

    /**
     * 单按钮时只显示negative；negative即ConfirmDialog的primary按钮
     */
    public TipDialog setNegativeText(String text) {
        setPrimaryText(text);
        return this;
    }

    public TipDialog setNegativeListener(View.OnClickListener listener) {
        setPrimaryClickListener(listener);
        return this;
    }

    public TipDialog setPositiveText(String text) {
        setSecondaryText(text);
        return this;
    }

    public TipDialog setPositiveListener(View.OnClickListener listener) {
        setSecondaryClickListener(listener);
        return this;
    }

    @Override
    public final void initData() {
        super.initData();
    }
}
