/*
 * Forwards clicks on the dialog's exit row to the owner's listener as onCustomButtonClick, but
 * only while the owner's primary item still has a button whose show flag is set.
 */
package com.m3839.sdk.anti;

import android.view.View;

public final class PopupClickListener implements View.OnClickListener {
   public final AntiAddictDialog owner;

    public PopupClickListener(AntiAddictDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean enable = false;
        if (owner.primaryItem.button != null && owner.primaryItem.button.show) {
            enable = true;
        }
        if (enable) {
            if (owner.listener != null) {
                owner.listener.onCustomButtonClick();
            }
        }
    }
}
