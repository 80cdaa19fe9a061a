/*
 * Runs the game environment check as a singleton. start stores the activity and listener and asks
 * the presenter for the config, and the view callbacks then decide the outcome. A result passes
 * only if no required apps are listed or one is installed, and no listed banned app is installed.
 * Failures show a dialog that can exit the game and report 102 or 103, while a thrown exception
 * reports 101. A network or server error goes to the listener and also shows an exit-only dialog.
 */
package app.envcheck;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.dialog.TipDialog;
import com.m3839.sdk.common.base.BaseActivityPresenter;
import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;

import java.util.ArrayList;

import listener.CheckListener;

/**
 * <p> 功能：游戏环境检测
 */
public class EnvChecker extends BaseActivityPresenter implements EnvCheckView {

    public CheckListener listener;
    /**
     * Created at field initialisation with this as the view; because the singleton is built once,
     * one presenter serves every start call.
     */
    public EnvCheckPresenterContract presenter = new EnvCheckPresenter(this);

    public static final class InstanceHolder {
        public static final EnvChecker instance = new EnvChecker();
    }

    private EnvChecker() {
    }

    public static EnvChecker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Must run before any result arrives, since the callbacks use activity and listener; a later
     * call replaces both for the callbacks that follow.
     */
    public void start(Activity activity, CheckListener listener) {
        this.activity = activity;
        this.listener = listener;
        ((EnvCheckPresenter) presenter).requestCheck();
    }

    @Override
    public void onCheckResult(final EnvCheckConfig config) {
        try {
            // 强制校验渠道包是否安装
            if (checkAppInstalled(config)) {
                // 检测是否存在非法应用
                if (checkIllegalApps(config)) {
                    if (listener != null) {
                        listener.onPass();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(103, "存在恶意应用");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError(102, "未安装关联App");
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(101, "检测异常");
            }
        }
    }

    /**
     * Returns true when the list is null or empty, or when any listed package resolves on the
     * device; the loop stops at the first hit, so count is 0 or 1. Otherwise it shows checkTip
     * with an exit button and a button that opens the website if one is set, leaves that dialog
     * open, and returns false.
     */
    private boolean checkAppInstalled(final EnvCheckConfig config) {
        ArrayList<CheckedApp> apps = config.getCheckApps();
        if (apps == null) {
            return true;
        }
        if (apps.size() <= 0) {
            return true;
        }
        int count = 0;
        for (int i = 0; i < apps.size(); i++) {
            if (AppUtils.getPackageInfoOrNull(activity, apps.get(i).getPackageName()) != null) {
                LogUtil.info(tag, "checkEnvFromChannelApp packageName:" + apps.get(i).getPackageName());
                count++;
                break;
            }
        }
        LogUtil.info(tag, "=============," + config.getCheckTip() + "," + config.getIllegalAppTip() + ",count:" + count);
        if (count >= 1) {
            return true;
        }
        final TipDialog tipDialog = new TipDialog();
        tipDialog.setPositiveText("退出游戏").setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                AppUtils.finishAndKillOtherProcesses(activity);
            }
        }).setNegativeText("前往官网下载").setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(config.getWebsite())) {
                    AppUtils.openAppUrl(activity, config.getWebsite());
                }
            }
        });
        tipDialog.showTip(activity, config.getCheckTip());
        return false;
    }

    /**
     * Gathers the names of every installed banned app joined by "、", so installed entries A and C
     * give "A、C". Each {appname} in illegalAppTip is replaced with that text before an exit-only
     * dialog is shown.
     */
    private boolean checkIllegalApps(final EnvCheckConfig config) {
        ArrayList<CheckedApp> apps = config.getIllegalApps();
        if (apps == null) {
            return true;
        }
        if (apps.size() <= 0) {
            return true;
        }
        int count = 0;
        StringBuilder appNames = new StringBuilder();
        for (int i = 0; i < apps.size(); i++) {
            if (AppUtils.getPackageInfoOrNull(activity, apps.get(i).getPackageName()) != null) {
                LogUtil.info(tag, "checkEnvFromIllegalApp packageName:" + apps.get(i).getPackageName());
                count++;
                if (!TextUtils.isEmpty(appNames.toString())) {
                    appNames.append("、");
                }
                appNames.append(apps.get(i).getAppName());
            }
        }
        if (count > 0) {
            final TipDialog tipDialog = new TipDialog();
            tipDialog.setNegativeText("退出游戏").setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                    AppUtils.finishAndKillOtherProcesses(activity);
                }
            });
            String tip = config.getIllegalAppTip();
            tipDialog.showTip(activity, tip.replace("{appname}", appNames.toString()));
            return false;
        }
        return true;
    }

    @Override
    public void onError(int code, String msg) {
        // The listener is told first, then a dialog whose only action exits the game is shown on
        // the stored activity.
        if (listener != null) {
            listener.onError(code, msg);
        }
        final RichTextDialog dialog = new RichTextDialog();
        dialog.setTitleText("网络提示")
                .setContentHtml("当前网络异常，请检查设备联网状态后重试").setActionText("退出游戏")
                .show(activity).setActionListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        AppUtils.finishAndKillOtherProcesses(activity);
                    }
                });
    }
}
