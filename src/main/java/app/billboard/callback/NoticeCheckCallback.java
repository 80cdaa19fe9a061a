package app.billboard.callback;

/**
 * 未读公告检查结果回调
 */
public interface NoticeCheckCallback {
    void onResult(boolean unread);

    void onFailed(int code, String msg);
}
