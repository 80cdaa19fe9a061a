package login;

import android.view.View;

/**
 * Sends action code 20003 to LoginLimitDialog.handleAction. The code must match what
 * handleAction expects.
 */
public final class ExitGameClickListener implements View.OnClickListener {
    public final LoginLimitDialog dialog;
    public final int actionCode;

    public ExitGameClickListener(LoginLimitDialog dialog) {
        this.dialog = dialog;
        this.actionCode = 20003;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LoginLimitDialog.handleAction(this.dialog, this.actionCode);
    }
}
