/*
 * Resumes NetworkCheckTask at its fast popup check when the force-update dialog calls retry,
 * without requesting the config again.
 */
package app.giftcode;

import activation.dialog.ForceUpdateDialog;

public final class RetryCallback implements ForceUpdateDialog.RetryListener {
    public final NetworkCheckTask owner;

    public RetryCallback(NetworkCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void retry() {
        owner.checkFastPopup();
    }
}
