package app.model;

import android.os.Handler;
import android.os.Looper;

/**
 * 活跃上报定时任务
 */
public final class Heartbeat {

    /** 上报间隔：1分钟 */
    private static final long INTERVAL = 60_000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TickListener listener;
    public boolean stopped = false;
    public boolean started = false;

    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (null != listener) {
                listener.onTick();
            }
            if (!stopped) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public static final class InstanceHolder {
        public static final Heartbeat INSTANCE = new Heartbeat();
    }

    public static Heartbeat getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** 设置定时任务监听器 */
    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public interface TickListener {
        void onTick();
    }
}
