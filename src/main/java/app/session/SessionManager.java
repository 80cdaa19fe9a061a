package app.session;

import android.app.Activity;
import android.content.Context;

import app.callback.SessionListener;
import app.http.BaseHttpListener;
import app.model.AliveRequest;
import app.model.Heartbeat;
import app.sdk.core.SdkManager;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;

import java.lang.ref.WeakReference;

import sdk.paid.PaidManager;
import sdk.paid.PaidState;

/**
 * 付费游戏的会话：验证通过后每分钟（Heartbeat）向服务端上报活跃（AliveRequest），
 * 注册的监听者得知每次上报的结果；同时开始付费游戏的防沉迷。
 */
public final class SessionManager {

    private static final String TAG = "SessionManager";

    public static final class Holder {
        public static final SessionManager INSTANCE = new SessionManager();
    }

    public static SessionManager getInstance() {
        return Holder.INSTANCE;
    }

    private WeakReference<Activity> activityRef;
    private SessionListener listener;

    /**
     * 监听活跃上报的结果，游戏的Activity关闭后不再通知
     */
    public void register(Activity activity, SessionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * 验证通过：开始防沉迷与活跃上报
     */
    public void onVerified(Context context, String openId) {
        LogUtil.info(TAG, "onVerified openId = " + openId);
        PaidManager.getInstance().startAntiCheck(PaidState.getActivity(), PaidState.getAppId());
        PaidManager.getInstance().initAnti();
        Heartbeat heartbeat = Heartbeat.getInstance();
        heartbeat.setListener(this::checkAlive);
        heartbeat.stopped = false;
        if (!heartbeat.started) {
            heartbeat.started = true;
            heartbeat.handler.post(heartbeat.task);
        }
    }

    /**
     * 验证结果中用户状态为0；代码中没有此状态要做的事
     */
    public void onZeroState() {
        LogUtil.info(TAG, "onZeroState");
    }

    public void release() {
        Heartbeat heartbeat = Heartbeat.getInstance();
        heartbeat.stopped = true;
        heartbeat.started = false;
        heartbeat.handler.removeCallbacks(heartbeat.task);
        activityRef = null;
        listener = null;
    }

    private void checkAlive() {
        try {
            new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getNewsConfig())
                    .postJson("kuaibao/android/devsdk.php", AliveRequest.buildAliveRequest(), new BaseHttpListener() {
                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            notifyResult(false);
                        }

                        @Override
                        public void onSuccess(String response) {
                            notifyResult(true);
                        }
                    });
        } catch (Exception e) {
            notifyResult(false);
        }
    }

    private void notifyResult(boolean alive) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (listener == null || !AppUtils.isActivityAlive(activity)) {
            return;
        }
        if (alive) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
