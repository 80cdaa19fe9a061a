package login;

import android.view.View;

/**
 * Sends the given action code of a login-limit dialog button to LoginLimitDialog.handleAction.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final LoginLimitDialog dialog;
    public final int actionCode;

    public ActionClickListener(LoginLimitDialog dialog, int actionCode) {
        this.dialog = dialog;
        this.actionCode = actionCode;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LoginLimitDialog.handleAction(this.dialog, this.actionCode);
    }
}
