package login;

import android.view.View;

/**
 * Sends action code 20003 to LoginDialogDelegate.handleAction. The code must match what
 * handleAction expects.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final LoginDialogDelegate loginDialogDelegate;
    public final int actionCode;

    public RetryClickListener(LoginDialogDelegate loginDialogDelegate) {
        this.loginDialogDelegate = loginDialogDelegate;
        this.actionCode = 20003;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LoginDialogDelegate.handleAction(this.loginDialogDelegate, this.actionCode);
    }
}
