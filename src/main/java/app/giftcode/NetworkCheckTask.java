/*
 * Drives the startup sequence after init. It checks connectivity, requests the config through
 * ConfigPresenter, and then handleConfig picks one path from the fastCheck flag and the host
 * environment: a force-update dialog, an exit-only notice, or the fast popup check. Going offline
 * shows one reusable dialog, where confirm retries and cancel ends the app. The flow ends by
 * passing the stored config and a code to the DataCallback: 10000 when the fast popup check
 * succeeds and 3002 when it fails. The exit-only path reports nothing.
 */
package app.giftcode;

import android.app.Activity;
import android.view.View;

import app.sdk.popup.FastPopupManager;
import app.sdk.popup.callback.PopupListener;
import app.base.DataCallback;
import app.sdk.task.Startable;
import activation.dialog.CloseClickListener;
import activation.dialog.ForceUpdateDialog;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.NetworkUtil;

/**
 * ForceSdkConfig 相关处理
 * 1. 请求config，处理config数据
 *
 * 2. 处理配置中快爆快玩标记，非快爆快玩，给默认弹框
 *
 * 3. 配置中forceUpdate有值，并且state属性大于0，弹出下载弹框
 *
 * 4. 无网络情况，提供重试，或退出
 */
public final class NetworkCheckTask implements Startable, ConfigView {

    /**
     * Built with this task as its view; start and the offline dialog's confirm button both call
     * requestConfig on it.
     */
    public final ConfigPresenter presenter;

    /**
     * Created on the first offline detection and reused afterwards; handleConfig dismisses it once
     * a config arrives.
     */
    public RichTextDialog dialog;

    public Activity activity;
    public ForceSdkConfig config;
    public final DataCallback<ForceSdkConfig> callback;

    public NetworkCheckTask(Activity activity, GiftDataCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.presenter = new ConfigPresenter(this);
    }

    public static Activity getActivity(NetworkCheckTask owner) {
        return owner.activity;
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public void onError(StatusCode error) {
    }

    public void showNetworkDialog() {
        if (dialog == null) {
            dialog = new RichTextDialog();
            dialog.setTitleText("网络提示")
                    .setContentHtml("当前网络不可用，请检查设备联网状态后重试。")
                    .setPrimaryText("确定")
                    .setSecondaryText("取消")
                    .setSecondaryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.finishAndKillOtherProcesses(activity);
                        }
                    })
                    .setPrimaryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores rapid repeated taps, so a burst of clicks does not queue
                            // several config requests.
                            if (ClickUtils.isRapidClick())
                                return;

                            checkNetworkAndRetry(NetworkCheckTask.this);
                        }
                    })
                    .show(activity);
        } else {
            // The dialog is shown again only when hidden, so repeated offline checks do not stack
            // dialogs.
            if (!dialog.isVisible()) {
                dialog.show(activity);
            }
        }
    }

    /**
     * 网络不可用时，提供重试机制
     */
    public static void checkNetworkAndRetry(NetworkCheckTask owner) {
        // Same check as start: while still offline the dialog is shown again instead of sending a
        // request.
        if (!NetworkUtil.isNetworkConnected(owner.activity)) {
            owner.showNetworkDialog();
            return;
        }

        owner.presenter.requestConfig();
    }

    @Override
    public void start() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            showNetworkDialog();
            return;
        }

        presenter.requestConfig();
    }

    public void handleConfig(ForceSdkConfig config) {
        // Closes the offline dialog left open by a retry that succeeded.
        if (dialog != null) {
            dialog.dismiss();
        }

        this.config = config;
        // fastCheck 1 limits the game to the host app's environment; any other value goes straight
        // to the update check.
        if (config.getFastCheck() == 1) {
            if (AppUtils.isHykbAtLeast46(activity)
                    && AppUtils.isInHykbEnvironment(activity)) { // 快爆快玩
                // 下载升级
                ForceUpdateInfo forceUpdateInfo = this.config.getForceUpdate();
                // state above 0 means a required update. For example, state 1 shows the dialog,
                // while state 0 or a missing forceUpdate goes on to checkFastPopup.
                if (forceUpdateInfo != null && forceUpdateInfo.state > 0) {
                    ForceUpdateDialog dialog = new ForceUpdateDialog();
                    dialog.info = forceUpdateInfo;
                    dialog.setContentHtml(forceUpdateInfo.popContent);
                    dialog.setSecondaryText(dialog.info.btnLeftDesc);
                    dialog.setPrimaryText(dialog.info.btnRightDesc);
                    dialog.setPrimaryClickListener(new DownloadClickListener(dialog));
                    dialog.setSecondaryClickListener(new CloseClickListener(dialog));
                    // The dialog's retry hook resumes the flow at checkFastPopup through
                    // RetryCallback, without requesting the config again.
                    dialog.listener = new RetryCallback(this);
                    dialog.show(activity);
                } else {
                    checkFastPopup();
                }
            } else {
                // Outside the required environment, only an exit button is offered and
                // notifyResult is never called, so the init listener gets no result.
                final RichTextDialog dialog = new RichTextDialog();
                dialog.setTitleText("提示")
                        .setContentHtml("该游戏目前仅支持在快爆快玩环境下运行")
                        .setPrimaryText("退出游戏")
                        .show(activity)
                        .setPrimaryClickListener(new ExitClickListener(this, dialog));
            }
        } else {
            // The same update handling as the fastCheck 1 branch, without the environment check.
            ForceUpdateInfo forceUpdateInfo = this.config.getForceUpdate();
            if (forceUpdateInfo != null && forceUpdateInfo.state > 0) {
                ForceUpdateDialog dialog = new ForceUpdateDialog();
                dialog.info = forceUpdateInfo;
                dialog.setContentHtml(forceUpdateInfo.popContent);
                dialog.setSecondaryText(dialog.info.btnLeftDesc);
                dialog.setPrimaryText(dialog.info.btnRightDesc);
                dialog.setPrimaryClickListener(new DownloadClickListener(dialog));
                dialog.setSecondaryClickListener(new CloseClickListener(dialog));
                dialog.listener = new RetryCallback(this);
                dialog.show(activity);
            } else {
                checkFastPopup();
            }
        }
    }

    /**
     * This is the last step of the flow; its outcome decides which code reaches the init callback.
     */
    public void checkFastPopup() {
        FastPopupManager.getInstance().check(activity, new PopupListener() {
            @Override
            public void onSucceed() {
                // 10000 is the code SdkApi.init maps to onSucceed.
                notifyResult(10000, "初始化流程结束");
            }

            @Override
            public void onFailed(int code, String msg) {
                // The popup manager's own code and message are replaced by 3002, which SdkApi.init
                // passes to onFailed.
                notifyResult(3002, "快爆判断检测弹窗弹出");
            }
        });
    }

    /**
     * The config stored by handleConfig travels with the code; a null callback drops the result.
     */
    public void notifyResult(int code, String msg) {
        DataCallback<ForceSdkConfig> cb = callback;
        if (cb != null) {
            cb.onResult(config, code, msg);
        }
    }
}
