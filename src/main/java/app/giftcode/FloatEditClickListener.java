/*
 * Opens the dialog's floating editor on its activity, passing the current title text and the code
 * input field it edits.
 */
package app.giftcode;

import android.view.View;

import activation.dialog.ActivationDialog;

public final class FloatEditClickListener implements View.OnClickListener {
    public final ActivationDialog dialog;
    public FloatEditClickListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        this.dialog.floatEdit.show(this.dialog.getActivity(),this.dialog.titleText.getText().toString(),this.dialog.codeInput);
    }
}
