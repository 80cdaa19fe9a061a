package login;

import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.LogUtil;

import listener.DefaultLoginCallback;

public final class LoginDialogDelegate
    extends RichTextDialog
{
    /**
     * The primary button runs closeAction, the secondary action.
     */
    public final void init(int closeAction, int action)
    {
        setPrimaryClickListener(new CloseClickListener(this, closeAction));
        setSecondaryClickListener(new CloseClickListener(this, action));
    }

    public static void handleAction(LoginDialogDelegate dialogDelegate, int action)
    {
        LogUtil.info(dialogDelegate.tag, "handleAction action:" + action);
        switch (action) {
        case 20003:
            if (ClickUtils.isRapidClick()) {
                return;
            }
            dialogDelegate.dismiss();
            DefaultLoginCallback callback = LoginHelper.getDefaultLoginCallback();
            if (callback != null) {
                Result<Object> result = ErrorResult.createExitGameResult();
                callback.onResult(result.getCode(), result.getMessage());
            }
            AppUtils.finishAndKillOtherProcesses(dialogDelegate.activity);
            return;
        case 20004:
            ExitManager.getInstance().exitGame(dialogDelegate.activity);
            return;
        case 20005:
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
