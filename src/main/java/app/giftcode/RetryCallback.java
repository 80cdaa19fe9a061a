package app.giftcode;

import activation.dialog.RewardDialog;

public final class RetryCallback implements RewardDialog.RewardListener {
    public final NetworkCheckTask owner;

    public RetryCallback(NetworkCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void retry() {
        owner.checkFastPopup();
    }
}
