/*
 * Counts down once per second on HeartbeatTimer's handler, reporting each remaining second to a
 * single listener and then sending one end event. start posts only when nothing is scheduled and
 * the seconds are positive, while stop removes the pending tick. Callers set the seconds and the
 * listener before calling start.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.util.LogUtil;

public final class CountdownTimer {
    public final String tag = CountdownTimer.class.getSimpleName();
    public boolean stopped = false; // Whether stopped
    public int remainingSeconds = -1; // Remaining seconds
    public CountdownListener listener;
    public boolean scheduled = false;
    /**
     * Each run reports the current value, decrements it, and finishes in the same run once it
     * reaches zero, so a start of 3 reports 3, 2 and 1 and then the end with 0. The task re-posts
     * itself every second until stopped is set.
     */
    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.info(tag, "beforeStart = " + remainingSeconds);
            if (remainingSeconds > 0 && listener != null) {
                listener.onCountdown(false, remainingSeconds);

                remainingSeconds--;
            }

            if (remainingSeconds <= 0 && listener != null) {
                LogUtil.info(tag, "beforeStart = 0 倒计时结束，进入可玩阶段，重新请求心跳接口");
                listener.onCountdown(true, remainingSeconds); // 倒计时结束回调
                HeartbeatTimer.handler.removeCallbacks(this);
                stopped = true;
                scheduled = false;
            }

            if (!stopped) {
                HeartbeatTimer.handler.postDelayed(this, 1000);// 每秒一次
            }
        }
    };

    // 单例
    public static final class InstanceHolder {
        public static final CountdownTimer INSTANCE = new CountdownTimer();
    }
    public static CountdownTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Set remaining seconds
    public final void setRemainingSeconds(int seconds) {
        this.remainingSeconds = seconds;
    }

    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    // Start countdown
    public final void start() {
        // A value of zero or less never starts, so no end event fires for it.
        if (!scheduled && remainingSeconds > 0) {
            HeartbeatTimer.handler.post(tickTask);
            scheduled = true;
            stopped = false;
        }
    }

    public final void stop() {
        HeartbeatTimer.handler.removeCallbacks(tickTask);
        scheduled = false;
        stopped = true;
    }

    public interface CountdownListener {
        void onCountdown(boolean isEnd, int remainingSeconds);
    }
}
