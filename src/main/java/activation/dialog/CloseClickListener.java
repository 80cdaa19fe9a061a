/*
 * Handles the close button of a ForceUpdateDialog, and does nothing when no retry listener is set.
 * When info.state is 2 it dismisses and exits through AppUtils.finishAndKillOtherProcesses. Any
 * other state calls retry first, then dismisses.
 */
package activation.dialog;

import android.view.View;

import com.m3839.sdk.common.util.AppUtils;

public final class CloseClickListener implements View.OnClickListener {
    public final ForceUpdateDialog dialog;

    public CloseClickListener(ForceUpdateDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (ForceUpdateDialog.getListener(dialog) == null) {
            return;
        }

        if (ForceUpdateDialog.getInfo(dialog).state == 2) {
            dialog.dismiss();
            AppUtils.finishAndKillOtherProcesses(dialog.getActivity());
        } else {
            ForceUpdateDialog.getListener(dialog).retry();
            dialog.dismiss();
        }

    }
}
