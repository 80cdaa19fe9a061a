/*
 * Reads the text currently in the dialog's code input and hands it unchanged to submitCode when
 * the submit view is clicked.
 */
package app.giftcode;

import android.view.View;

import activation.dialog.ActivationDialog;

public final class SubmitClickListener implements View.OnClickListener {
    public final ActivationDialog dialog;

    public SubmitClickListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        String code = this.dialog.codeInput.getText().toString();
        this.dialog.submitCode(code);
    }
}
