/*
 * Click handler that asks the activation dialog it was built with to open its link.
 */
package app.giftcode;

import android.view.View;

import activation.dialog.ActivationDialog;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ActivationDialog dialog;
    public ConfirmClickListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.dialog.openLink();
    }
}
