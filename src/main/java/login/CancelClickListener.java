package login;

import android.view.View;

/**
 * Sends action code 20004 to LoginDialogDelegate.handleAction. The code must match what
 * handleAction expects.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final LoginDialogDelegate loginDialogDelegate;
    public final int actionCode;

    public CancelClickListener(LoginDialogDelegate loginDialogDelegate) {
        this.loginDialogDelegate = loginDialogDelegate;
        this.actionCode = 20004;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LoginDialogDelegate.handleAction(this.loginDialogDelegate, this.actionCode);
    }
}
