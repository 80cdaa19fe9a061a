package app.model;

import android.app.Activity;

import com.m3839.sdk.anti.HeartbeatTimer;

import login.LoginHelper;

/**
 * 防沉迷presenter基类：持有Activity、回调与model；task为按游戏（gameId）与平台（ptid）
 * 查询防沉迷状态，游戏时长只在task运行时计入
 */
public abstract class BaseAntiPresenter<M> {

    public String tag = getClass().getSimpleName();
    public Activity activity;
    public LoginHelper.Callback callback;
    public M model;
    public String gameId;
    public Object ptid;

    public abstract M createModel();

    /** 开始防沉迷 */
    public abstract void onAntiStart();

    public void init(Activity activity, String appKey, int ptid, LoginHelper.Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.gameId = appKey;
        this.ptid = ptid;
        if (model == null) {
            model = createModel();
        }
        onAntiStart();
    }

    /** 继续计时 */
    public void startTask() {
        HeartbeatTimer.getInstance().setPaused(false);
    }

    /** 暂停计时 */
    public void stopTask() {
        HeartbeatTimer.getInstance().setPaused(true);
    }
}
