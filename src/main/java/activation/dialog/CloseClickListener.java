package activation.dialog;

import android.view.View;

import app.giftcode.RetryCallback;
import com.m3839.sdk.common.util.AppUtils;

public final class CloseClickListener implements View.OnClickListener {
    public final RewardDialog dialog;

    public CloseClickListener(RewardDialog dialog) {
        this.dialog = dialog;
    }


    /**
     * Without a listener, clicks do nothing and the dialog stays open. State 2 dismisses and
     * finishes the app. Any other state calls RetryCallback.retry before dismissing.
     */
    @Override
    public void onClick(View v) {
        if (RewardDialog.getListener(dialog) == null) {
            return;
        }

        if (RewardDialog.getInfo(dialog).state == 2) {
            dialog.dismiss();
            AppUtils.finishAndKillOtherProcesses(dialog.getActivity());
        } else {
            ((RetryCallback) RewardDialog.getListener(dialog)).retry();
            dialog.dismiss();
        }

    }
}
