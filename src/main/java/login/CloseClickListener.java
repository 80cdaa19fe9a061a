package login;

import android.view.View;

/**
 * Sends the given action code of a login-limit dialog button to LoginDialogDelegate.handleAction.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final LoginDialogDelegate loginDialogDelegate;
    public final int actionCode;

    public CloseClickListener(LoginDialogDelegate loginDialogDelegate, int actionCode) {
        this.loginDialogDelegate = loginDialogDelegate;
        this.actionCode = actionCode;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LoginDialogDelegate.handleAction(this.loginDialogDelegate, this.actionCode);
    }
}
