/*
 * Presenter base that holds an Activity and reports status codes to the user through one
 * CodeMessageDialog at a time. showStatusDialog first checks isFinishing. The dialog's primary
 * button calls notifyResult with 2005 and then ends the app's processes through AppUtils.
 */
package com.m3839.sdk.common.base;

import android.app.Activity;
import android.view.View;

import core.IStatusView;

import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.dialog.CodeMessageDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;

/**
 * 持有Activity的基础类
 * 调用showStatusDialog时若dialog正在显示则不会再创建一个dialog<br>
 * 否则会先移除上一次的dialog，然后再创建一个新的dialog
 */
public abstract class BaseActivityPresenter implements IStatusView {
    /**
     * The simple class name, used as the log tag.
     */
    public String tag = getClass().getSimpleName(); // TAG

    public Activity activity;
    /**
     * 异常提示
     */
    public CodeMessageDialog dialog;

    @Override
    public boolean isFinishing() {
        // A missing activity counts as finishing, so showStatusDialog does nothing until an
        // activity is assigned.
        if (null == activity) {
            LogUtil.info(tag, "activity == null");
            return true;
        }
        return activity.isFinishing();
    }

    /**
     * 弹出异常提示，存在唯一dialog用于显示
     */
    @Override
    public void showStatusDialog(StatusCode statusCode) {
        if (isFinishing()) return;
        if (dialog != null && dialog.isShowing()) return;
        // The old dialog is dismissed before being replaced, so at most one CodeMessageDialog
        // fragment from this presenter stays attached.
        if (dialog != null) dialog.dismiss();
        dialog = new CodeMessageDialog();
        dialog.setPrimaryClickListener((v) -> {
            notifyResult(2005, "退出游戏或者注销账号");
            AppUtils.finishAndKillOtherProcesses(activity);
        });
        if (!dialog.isShowing()) {
            dialog.showWithCode(activity, statusCode.getCode());
        }
    }

    /**
     * Empty hook that subclasses override to forward result codes, such as the 2005 sent by the
     * dialog's primary button.
     */
    public void notifyResult(int resultCode, String resultDesc) {

    }

}
