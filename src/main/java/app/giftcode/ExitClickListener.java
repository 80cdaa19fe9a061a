/*
 * Handles the only button of the notice shown when the game runs outside the required environment:
 * it closes the dialog and then ends the app through the activity held by the owning
 * NetworkCheckTask.
 */
package app.giftcode;

import android.view.View;

import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;

/**
 * “提示”窗口中“退出游戏”按钮点击事件
 */
public final class ExitClickListener implements View.OnClickListener {
    public final NetworkCheckTask owner;
    public final RichTextDialog dialog;

    public ExitClickListener(NetworkCheckTask owner, RichTextDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AppUtils.finishAndKillOtherProcesses(NetworkCheckTask.getActivity(owner));
    }
}
