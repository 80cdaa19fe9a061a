package app.billboard;

import android.app.Activity;

import app.billboard.callback.BillBoardCallback;
import app.billboard.callback.NoticeCheckCallback;
import app.billboard.callback.NoticeListener;

/**
 * 公告模块启动类
 */
public class BillBoardLauncher {

    /**
     * 初始化公告模块
     * @param activity Activity
     * @param gameKey 游戏 key
     * @param gameChannelId 游戏渠道 ID
     * @param callback 初始化结果回调
     */
    public static void show(Activity activity, String gameKey, int gameChannelId, BillBoardCallback callback) {
        // All entry points share one manager instance, created on first use through
        // InstanceHolder.
        BillBoardManager.InstanceHolder.INSTANCE.init(activity, gameKey, gameChannelId, callback);
    }

    /**
     * 检查是否存在未读公告
     * @param activity Activity
     * @param callback 检查未读结果回调
     */
    public static void checkUnread(Activity activity, NoticeCheckCallback callback) {
        // Reports failure through the callback while initialisation has not produced a config.
        BillBoardManager.InstanceHolder.INSTANCE.checkNotices(activity,callback);
    }

    /**
     * 打开公告弹窗
     * @param activity Activity
     * @param listener 公告展示结果回调
     */
    public static void showNotice(Activity activity, NoticeListener listener) {
        // Same config checks as checkUnread; when offline only a toast is shown.
        BillBoardManager.InstanceHolder.INSTANCE.showNotices(activity,listener);
    }
}
