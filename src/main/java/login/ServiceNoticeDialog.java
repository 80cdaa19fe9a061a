/*
 * Maintenance notice dialog that shows HTML content with a fixed title and a single exit-game
 * button. The button dismisses the dialog, notifies the optional Callback, then finishes the
 * activity and kills other processes.
 */
package login;

import android.app.Activity;
import android.view.View;
import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;

/**
 * 服务维护弹窗
 *
 */
public final class ServiceNoticeDialog
    extends RichTextDialog
{

    public Callback callback;

    public final void show(Activity activity, String content)
    {
        setTitleText("维护公告")
            .setContentHtml(content)
            .setActionText("退出游戏")
            .show(activity);
    }

    @Override
    public final void initData() {
        // RichTextDialog.initData puts the listener on the button
        setActionListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onExit();
                }
                // Runs after callback.onExit, so the listener hears about the exit before the
                // processes end.
                AppUtils.finishAndKillOtherProcesses(getActivity());
            }
        });
        super.initData();
    }

    public interface Callback
    {
        void onExit();
    }
}
