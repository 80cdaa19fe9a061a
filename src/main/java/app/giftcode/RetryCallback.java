package app.giftcode;

import app.sdk.ui.ForceUpdateDialog;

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
