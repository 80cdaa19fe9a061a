/*
 * Rich-text dialog whose two buttons are each bound to a listener built from a numeric action
 * code. The static handleAction dispatches a code to one of three outcomes: report an exit result
 * to the registered login callback and finish the app, hand off to the exit manager, or report a
 * real-name result. Any other code is only logged.
 */
package login;

import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.LogUtil;

import listener.DefaultLoginCallback;

public final class LoginLimitDialog
    extends RichTextDialog
{
    /**
     * The primary button runs closeAction, the secondary action.
     */
    public final void init(int closeAction, int action)
    {
        setPrimaryClickListener(new ActionClickListener(this, closeAction));
        setSecondaryClickListener(new ActionClickListener(this, action));
    }

    /**
     * Static, so the dialog's tag and activity are read from the passed instance.
     */
    public static void handleAction(LoginLimitDialog dialog, int action)
    {
        LogUtil.info(dialog.tag, "handleAction action:" + action);
        switch (action) {
        case 20003:
            // A rapid repeat tap returns before dismissing, so the exit result is not reported
            // twice.
            if (ClickUtils.isRapidClick()) {
                return;
            }
            dialog.dismiss();
            DefaultLoginCallback callback = LoginHelper.getDefaultLoginCallback();
            // The callback is optional; with none registered the app still finishes.
            if (callback != null) {
                Result<Object> result = ErrorResult.createExitGameResult();
                callback.onResult(result.getCode(), result.getMessage());
            }
            AppUtils.finishAndKillOtherProcesses(dialog.activity);
            return;
        case 20004:
            // No callback is notified here; exiting is left to the exit manager.
            ExitManager.getInstance().exitGame(dialog.activity);
            return;
        case 20005:
            // Unlike the exit case, this neither dismisses the dialog nor checks for rapid clicks.
            if (LoginHelper.getDefaultLoginCallback() != null) {
                Result<Object> result = ErrorResult.createRealNameResult();
                LoginHelper.getDefaultLoginCallback().onResult(result.getCode(), result.getMessage());
            }
            return;
        default:
            return;
        }
    }


}
