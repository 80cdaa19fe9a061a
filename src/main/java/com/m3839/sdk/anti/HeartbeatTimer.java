/*
 * Counts seconds on the main thread for the anti-addiction state and reports through one
 * TickListener. startHeartbeat posts tickTask after 800 ms. Each run adds one to currentSecond,
 * takes one from remainingTime and posts itself again one second later until paused or stopped. On
 * a tick it may call onTick every interval seconds, call onPopup when an item's show time matches
 * remainingTime, and end the chain when time runs out. The singleton's counters, items, status and
 * pause flag are all read inside that Runnable.
 */
package com.m3839.sdk.anti;

import app.model.PopupConfig;

import android.os.Handler;
import android.os.Looper;

import com.m3839.sdk.common.util.LogUtil;

import java.util.ArrayList;

public final class HeartbeatTimer {

    private final String tag = HeartbeatTimer.class.getSimpleName();

    /**
     * 使用主线程的Looper，回调在UI线程执行
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    //是否暂停
    private boolean mIsPause = false;

    // 当前秒数
    int currentSecond = 0;

    // 剩余秒数
    int   remainingTime=-1;

    public static HeartbeatTimer getInstance() {
        return InstanceHolder.instance;
    }
    private static final class InstanceHolder {
        private static final HeartbeatTimer instance = new HeartbeatTimer();
    }

    // 防沉迷的状态
    private int status;

    // 设置当前防沉迷的状态status
    public final void setStatus(int status){
        this.status = status ;
    }
    private int interval;//回调间隔（秒）
    private boolean running;
    private TickListener callback;
    ArrayList<PopupConfig> items = new ArrayList<>();

    private HeartbeatTimer() {
        this.running = false;
    }

    public interface TickListener {
        //秒回调
        void onTick(int seconds);

        //弹窗回调
        void onPopup(PopupConfig config);
    }

    /**
     * 设置回调
     */
    public final void setCallback(TickListener callback){
        this.callback=callback;
    }


    /***
     * 暂停或继续倒计时
     * @param pause -> true:暂停  false:开始
     */
    public final void setPaused(boolean pause) {
        LogUtil.info(tag, "setPause isPause:" + pause);
        this.mIsPause = pause;
        if (!pause) {
            // Removing first keeps only one tick chain; the post runs a tick right away, not after
            // a second.
            handler.removeCallbacks(tickTask);
            handler.post(tickTask);
        }
    }

    /**
     * 停止计时
     */
    public final void stop() {
        this.running = false;
        handler.removeCallbacks(tickTask);
    }

    /***
     * 开启定时器
     */
    public final void startHeartbeat(int interval) {
        LogUtil.info(tag, "startHeart isPause" + this.mIsPause + ",isRunning:" + running);
        this.mIsPause = false;
        this.interval = interval;
        // A second call only updates interval and the pause flag, so no extra chain is posted.
        if(this.running) {
            return;
        }else{
            // 延时800毫秒后开始
            handler.postDelayed(tickTask, 800);
            this.running = true;
        }
    }

    private Runnable tickTask = new Runnable() {
        public final void run() {
            if (interval > 0 && running) {
                currentSecond++;
                remainingTime--;
                // With interval 60 this fires at seconds 60, 120 and so on, but not on the tick
                // where remainingTime reaches 0.
                if (currentSecond >= interval && currentSecond % interval == 0 && 0 != remainingTime && callback != null) {
                    LogUtil.info(tag, "currentSecond = " + currentSecond + ", interval= " + interval);
                    callback.onTick(currentSecond);
                }
                // 遍历弹窗条数
                for (int i = 0; i < items.size(); i++) {
                    final PopupConfig item = items.get(i);
                    if (item == null)
                        continue;
                    if (item.getShowTime() == remainingTime && callback != null) {
                        LogUtil.info(tag, "倒计时 -->" + remainingTime);
                        callback.onPopup(item);
                        // Break means at most one popup per second, the first matching item in
                        // list order.
                        break;
                    }
                }

                // Status 200 keeps the count going past zero.
                if ((remainingTime) <= 0 && callback != null
                        && status != 200) {
                    LogUtil.info(tag, "remainingTime = " + remainingTime);
                    mIsPause = true;
                    running = false;
                    callback.onTick(currentSecond);
                    handler.removeCallbacks(tickTask);
                }
                LogUtil.info(tag, "currentSecond = " + currentSecond + ",remainingTime = " + remainingTime);
                if (!mIsPause) {
                    handler.postDelayed(this, 1000L);
                }
                return;
            }
            // Reached when interval is not positive or stop has run; the chain ends without
            // reposting.
            handler.removeCallbacks(tickTask);
            mIsPause = true;
        }
    };
}
