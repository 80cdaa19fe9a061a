/*
 * Drives the anti-addiction UI for a game session. The model runs a play-state check and answers
 * through the AntiPlayListener callbacks, each of which stops or restarts the shared
 * HeartbeatTimer and CountdownTimer singletons and shows or hides the blocking dialog, the
 * floating tip or the real-name web dialog. Heartbeat ticks call postAntiTask, which asks the
 * model for another check, so the loop keeps going until a callback stops the timers. Popup items
 * with index 1 lead to the dialog and index 2 to the float. onAntiStart begins the cycle by making
 * this presenter the heartbeat's receiver and posting a check at second 0.
 */
package com.m3839.sdk.anti;

import callback.ActionCallback;
import app.model.BaseAntiPresenter;
import model.AntiPlayListener;
import model.ImStateListener;
import app.model.PopupConfig;
import model.PresenterModel;
import model.PresenterModelImpl;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.AccountInfo;
import com.m3839.sdk.common.bean.SessionInfo;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.dialog.CodeMessageDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.DisplayUtil;
import com.m3839.sdk.common.util.IdCardUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ResourceUtil;
import com.m3839.sdk.common.util.ThreadUtil;
import com.m3839.sdk.common.view.floatview.FloatView;
import com.m3839.sdk.common.view.floatview.FloatViewListener;

import java.util.Arrays;
import java.util.List;

public class AntiPlayPresenter extends BaseAntiPresenter<PresenterModel> implements AntiPlayListener {
    public CodeMessageDialog idCardDialog;
    private ImStateListener antiInfo;
    public FloatView floatView;
    /**
     * Counts check retries made by onIdCardStatus while real-name attempts remain. onAntiReset and
     * clearReferences set it back to 0, and once it reaches 2 the ID-card dialog is shown instead.
     */
    private int retryCount = 0;
    public WebDialog realNameDialog;
    public AntiAddictDialog antiDialog;
    /**
     * Handles actions from the blocking dialog and is attached to every AntiAddictDialog that
     * showAntiDialog creates.
     */
    private AntiAddictDialog.ActionListener dialogCallback = new AntiAddictDialog.ActionListener() {
        @Override
        public void onVerified() {
            dismissAntiDialog();
            // The reset comes before the new check at HeartbeatTimer's currentSecond, the same
            // order used after a real-name result.
            model.reset();

            postAntiTask(HeartbeatTimer.getInstance().currentSecond);
        }

        @Override
        public void onExitPopup(PopupConfig item) {
            // Leaving the popup turns its item into the floating tip, then reports success to the
            // caller.
            showAntiFloat(item);

            if (callback != null) callback.onSuccess();
        }

        @Override
        public void onExitGame() {
            if (callback != null) callback.onCancel();
        }

        @Override
        public void onClientMissing() {
            // Because the callback is null, a WebDialog listener built on this call skips onError,
            // while onClosed still uses the presenter's own callback field.
            showDefaultRealNameDialog();
        }

        @Override
        public void onCustomButtonClick() {
            // 自定义按钮按其功能处理
            antiDialog.handleAction(new AccountInfo(antiDialog.primaryItem.button.name, antiDialog.primaryItem.button.func));
        }
    };
    /**
     * Each tick posts a check for the elapsed seconds, and each popup goes to the dialog unless
     * its index is 2, which uses the float.
     */
    private HeartbeatTimer.TickListener tickListener = new HeartbeatTimer.TickListener() {
        @Override
        public void onTick(int seconds) {
            postAntiTask(seconds);
        }

        @Override
        public void onPopup(PopupConfig item) {
            if (item.index != 2) showAntiDialog(Arrays.asList(item));
            else showAntiFloat(item);
        }
    };

    /**
     * onAntiStart registers the same listener again, so the presenter that started last is the one
     * that receives ticks.
     */
    public AntiPlayPresenter() {
        HeartbeatTimer.getInstance().setCallback(tickListener);
    }

    /**
     * When the countdown ends, the model is reset and a check is posted at second 0; until then
     * the dialog's progress shows the seconds left.
     */
    private CountdownTimer.CountdownListener countdownListener = new CountdownTimer.CountdownListener() {
        @Override
        public void onCountdown(boolean isEnd, int remainingSeconds) {
            if (isEnd) {
                stopCountdown();
                postAntiTask(0);
            } else if (antiDialog != null) {
                antiDialog.updateProgress(remainingSeconds);
            }
        }
    };

    private void dismissAntiDialog() {
        if (antiDialog != null) {
            antiDialog.dismiss();
        }
    }

    private void dismissAllAnti() {
        dismissFloatView();
        dismissAntiDialog();
    }

    private void dismissFloatView() {
        if (floatView != null) {
            floatView.dismiss();
        }
    }

    /**
     * Returns early if the activity is gone or finishing. The float is dismissed before the list
     * check, so a null or empty list still hides it. An open dialog has its items replaced in
     * place; otherwise any old dialog is dismissed and a new one is built with dialogCallback, all
     * on the main thread.
     */
    private void showAntiDialog(List<PopupConfig> list) {
        LogUtil.info(tag, "showAntiDialog ");
        if (activity == null || activity.isFinishing()) return;

        // 汇总只弹框
        if (floatView != null) floatView.dismiss();

        if (list != null && list.size() > 0) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (antiDialog != null && antiDialog.isShowing()) {
                        LogUtil.info(tag, "showAntiDialog update");
                        antiDialog.refreshItems(list);
                    } else {
                        LogUtil.info(tag, "showAntiDialog show");
                        if (antiDialog != null) antiDialog.dismiss();

                        antiDialog = new AntiAddictDialog();
                        antiDialog.setListener(dialogCallback);
                        if (!antiDialog.isShowing())
                            antiDialog.bindItems(activity, list);
                    }
                }
            });
        }
    }

    /**
     * A single item with index 1 shows the dialog, index 2 shows the float, and any other index
     * shows nothing. With two items, the dialog shows both if either has index 1, so indexes 2 and
     * 1 go to showAntiDialog as a pair, while indexes 2 and 2 show nothing. Three or more items
     * are ignored.
     */
    private void onAntiCountdown(List<PopupConfig> items) {
        LogUtil.info(tag, "onAntiPlayGameByHeartAndRemoteCountDown");
        if (items == null || items.size() <= 0) return;
        LogUtil.info(tag, "onAntiPlayGameByHeartAndRemoteCountDown size:" + items.size());
        if (items.size() == 1) {
            PopupConfig item = items.get(0);
            LogUtil.info(tag, "onAntiPlayGameByHeartAndRemoteCountDown type:" + item.getIndex());
            switch (item.getIndex()) {
                case 1: {
                    // 弹框优先
                    showAntiDialog(items);
                    break;
                }
                case 2: {
                    // 显示悬浮
                    showAntiFloat(item);
                    break;
                }
            }
        } else if (items.size() == 2) {
            // 存在强制弹框
            // 弹窗
            if (items.get(0).getIndex() == 1 ||
                    items.get(1).getIndex() == 1)
                showAntiDialog(items);
        }
    }

    /**
     * A float that belongs to the current activity is reused, with only its text updated before it
     * shows again; otherwise a new 5-second float is built in the top-start corner. The message is
     * parsed as HTML, and the detail text is the link's name, or empty when there is no link.
     */
    private void showAntiFloat(PopupConfig item) {
        LogUtil.info(tag, "showAntiFloat ");
        if (item == null) return;
        String msg = item.getDescription();
        SessionInfo info = item.getLink();
        if (floatView != null && floatView.getContext() == activity) {
            LogUtil.info(tag, "showAntiFloat 22222");
            floatView.setText(ResourceUtil.getId(activity, "tv_tip"), Html.fromHtml(msg));
            floatView.setText(ResourceUtil.getId(activity, "tv_detail"), info != null ? info.getName() : "");
            floatView.show();
        } else {
            LogUtil.info(tag, "showAntiFloat 3333");
            floatView = new FloatView(activity)
                    .setDuration(5000) // 5秒后自动关闭
                    .setLayoutRes(ResourceUtil.getLayoutId(activity, "hykb_anti_float_pop")) // 自定义布局
                    .setGravity(Gravity.START | Gravity.TOP)
                    .setMargin(DisplayUtil.dp2px(activity, 8.0F)) // 边距8dp
                    .setText(ResourceUtil.getId(activity, "tv_tip"), Html.fromHtml(msg))
                    .setText(ResourceUtil.getId(activity, "tv_detail"), info != null ? info.getName() : "")
                    .setClickListener(ResourceUtil.getId(activity, "iv_close"), new FloatViewListener() {
                        @Override
                        public void onClick(FloatView floatView, View view) {
                            // 关闭按钮
                            floatView.dismiss();
                            // Clearing the field makes the next showAntiFloat build a new view.
                            AntiPlayPresenter.this.floatView = null;
                        }
                    }) // 点击关闭
                    .setClickListener(ResourceUtil.getId(activity, "tv_detail"), new FloatViewListener() {
                        @Override
                        public void onClick(FloatView floatView, View view) {
                            // 点击去查看按钮
                            if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                                // 打开链接
                                Intent intent = new Intent();
                                // Runs only for a non-empty URL, so tapping the detail without a
                                // link does nothing.
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(info.getUrl()));
                                activity.startActivity(intent);
                            }
                        }
                    }) // 点击查看按钮
                    .show();
        }
    }

    /**
     * The code dialog is built once and reused. Its primary button cancels through the callback,
     * marks the SDK as not initialized, and finishes the app along with its other processes.
     */
    private void showIdCardDialog(int code) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (idCardDialog == null) {
                    idCardDialog = new CodeMessageDialog();
                    idCardDialog.setPrimaryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) callback.onCancel();
                            SdkConfig.getInstance().setInitialized(false);
                            AppUtils.finishAndKillOtherProcesses(activity);
                        }
                    });
                }
                idCardDialog.showWithCode(activity, code);
            }
        });
    }

    @Override
    public PresenterModel createModel() {
        return new PresenterModelImpl(this);
    }

    /**
     * Timers and dialogs are left untouched here; resetAll is the method that stops and hides
     * them.
     */
    public void clearReferences() {
        activity = null;
        callback = null;
        retryCount = 0;
    }

    /**
     * Both timers stop, then the remaining time is copied and the heartbeat restarts at the
     * response's interval. Popup items are appended with addAll rather than replacing the list.
     */
    private void applyAntiState(ImStateListener data) {
        CountdownTimer.getInstance().stop();

        HeartbeatTimer.getInstance().stop();
        HeartbeatTimer.getInstance().remainingTime = data.remainingTime; // 全局剩余时间步调
        if (data.popupItems != null) HeartbeatTimer.getInstance().items.addAll(data.popupItems);
        HeartbeatTimer.getInstance().startHeartbeat(data.heartbeatInterval);
    }

    /**
     * Callers pass 0 for a fresh check and the heartbeat's currentSecond to continue from the
     * current point.
     */
    public void postAntiTask(long seconds) {
        model.check(gameId, seconds, ptid);
    }

    public void dismissRealNameDialog() {
        if (realNameDialog != null) realNameDialog.dismiss();
    }

    public void showDefaultRealNameDialog() {
        showRealNameDialog(null);
    }

    /**
     * The WebDialog and its listener are created only on the first call, so the callback passed
     * then is the one onResult keeps using; later calls show the same dialog.
     */
    public void showRealNameDialog(ActionCallback callback) {
        if (realNameDialog == null) {
            realNameDialog = new WebDialog();
            realNameDialog.listener = new WebDialog.WebDialogListener() {
                @Override
                public void onClosed() {
                    realNameDialog.dismiss();
                    // Closing without a result resumes checks at the current heartbeat second and
                    // then reports success.
                    postAntiTask(HeartbeatTimer.getInstance().currentSecond);

                    if (AntiPlayPresenter.this.callback != null)
                        AntiPlayPresenter.this.callback.onSuccess();
                }

                @Override
                public void onResult(int code, String msg) {
                    dismissAntiDialog();
                    realNameDialog.dismiss();

                    if (callback != null) callback.onError(code, msg);

                    // The model is reset before the re-check, the same order used after
                    // verification.
                    model.reset();
                    postAntiTask(HeartbeatTimer.getInstance().currentSecond);
                }
            };
        }
        realNameDialog.show(activity);
    }

    /**
     * Does nothing before a model exists.
     */
    public void stopCountdown() {
        if (model == null) return;
        HeartbeatTimer.getInstance().currentSecond = 0;
        model.reset();
    }

    /**
     * Clears countdown state, stops both timers and the base task, and hides every anti-addiction
     * view.
     */
    public void resetAll() {
        stopCountdown();
        CountdownTimer.getInstance().stop();
        HeartbeatTimer.getInstance().stop();
        stopTask();
        dismissAllAnti();
        dismissRealNameDialog();
        dismissFloatView();
    }

    /**
     * The play-allowed result hides every view and stops both timers and the base task.
     */
    @Override
    public void onAntiPlayGame() {
        // 隐藏防沉迷所有界面
        LogUtil.info(tag, "onAntiPlayGame");
        CountdownTimer.getInstance().stop();
        HeartbeatTimer.getInstance().stop();
        stopTask();
        dismissAllAnti();
        dismissRealNameDialog();
    }

    /**
     * The dialog is shown, the task and heartbeat stop, and the countdown then runs from the first
     * item's delay. A delay of 30 gives progress updates for 30 down to 1, and then
     * countdownListener posts a fresh check.
     */
    @Override
    public void onAntiBanGame(ImStateListener data) {
        // 展示防沉迷封禁信息
        LogUtil.info(tag, "onAntiBanGame");

        antiInfo = data;

        showAntiDialog(data.getItems());

        stopTask();

        HeartbeatTimer.getInstance().stop();

        // getItems must not be null here; an empty list skips the countdown, so only the dialog is
        // shown.
        if (data.getItems().size() > 0) {
            PopupConfig item = data.getItems().get(0);

            CountdownTimer.getInstance().stop();
            CountdownTimer.getInstance().setRemainingSeconds(item.getDelay());
            CountdownTimer.getInstance().setListener(countdownListener);
            CountdownTimer.getInstance().start();
        }
    }

    @Override
    public void onAntiReset() {
        retryCount = 0;
    }

    /**
     * Restarts the heartbeat and hides the dialog and the real-name dialog without showing
     * anything new.
     */
    @Override
    public void onAntiPlayGameByHeart(ImStateListener data) {
        LogUtil.info(tag, "onAntiPlayGameByHeart");

        antiInfo = data;

        applyAntiState(data);

        dismissAntiDialog();
        dismissRealNameDialog();
    }

    /**
     * Old UI is hidden before onAntiCountdown decides what to show from the new items.
     */
    @Override
    public void onAntiPlayGameByHeartAndRemoteCountDown(ImStateListener data) {
        LogUtil.info(tag, "onAntiPlayGameByHeartAndRemoteCountDown");

        antiInfo = data;

        applyAntiState(data);

        dismissAntiDialog();
        dismissRealNameDialog();

        // 按配置展示弹框或悬浮提示
        onAntiCountdown(data.getItems());
    }

    /**
     * Unlike the remote case, an open dialog stays up when items are present, and onAntiCountdown
     * refreshes it; only an empty item list hides it.
     */
    @Override
    public void onAntiPlayGameByHeartAndLocalCountDown(ImStateListener data) {
        LogUtil.info(tag, "onAntiPlayGameByHeartAndLocalCountDown");

        antiInfo = data;

        applyAntiState(data);

        if (data.getItems().size() == 0) {
            LogUtil.info(tag, "onAntiPlayGameByHeartAndLocalCountDown 222");
            dismissAntiDialog();
            dismissRealNameDialog();
        } else {
            LogUtil.info(tag, "onAntiPlayGameByHeartAndLocalCountDown 333");
            onAntiCountdown(data.getItems());
        }
    }

    /**
     * In portrait, the code dialog shows when no real-name attempts remain. Otherwise the check is
     * retried at second 0 with both timers stopped, up to two times, and the third call shows the
     * dialog. In other orientations the heartbeat gets status 200 and restarts at the last
     * response's interval, or 60 when no response has been stored.
     */
    @Override
    public void onIdCardStatus(StatusCode data) {
        if (SdkConfig.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            dismissAntiDialog();
            LogUtil.info(tag, "getUserIdcardStatus:" + IdCardUtil.getIdCardRemaining() + ",retryCount:" + retryCount);

            if (IdCardUtil.getIdCardRemaining() <= 0) {
                // 实名次数不够
                showIdCardDialog(data.getCode());
            } else {
                // 实名次数还有 最多重试两次
                if (retryCount < 2) {
                    postAntiTask(0);

                    CountdownTimer.getInstance().stop();
                    HeartbeatTimer.getInstance().stop();

                    retryCount++;
                } else {
                    // 重试两次后仍失败 弹实名框
                    showIdCardDialog(data.getCode());
                }
            }
        } else {
            HeartbeatTimer.getInstance().setStatus(200);
            HeartbeatTimer.getInstance().stop();

            int beat = antiInfo != null ? antiInfo.heartbeatInterval : 60;
            HeartbeatTimer.getInstance().startHeartbeat(beat);
        }
    }

    @Override
    public void onAntiStart() {
        LogUtil.info(tag, "anti start ...");
        // 计时器只有一个：由最后开始防沉迷的presenter接收
        HeartbeatTimer.getInstance().setCallback(tickListener);

        // Posts the first check at second 0 before the base task starts.
        postAntiTask(0);

        startTask();
    }
}
