package login;

import com.m3839.sdk.common.js.LoginCallback;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.LogUtil;

public final class LoginDialogDelegate
    extends RichTextDialog
{
    public final void init()
    {
        setCloseClickListener(new CloseClickListener(this));
        setActionClickListener(new ActivationCodeInfo(this));
    }

    public static void handleAction(LoginDialogDelegate dialogDelegate, int action)
    {
        LogUtil.info(dialogDelegate.tag2, "handleAction action:" + action);
        switch (action) {
        case 20003:
            if (ClickUtils.isRapidClick()) {
                return;
            }
            dialogDelegate.dismiss();
            LoginCallback callback = LoginHelper.getDefaultLoginCallback();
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
