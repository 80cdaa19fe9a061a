package app.billboard.callback;

/**
 * 公告弹窗回调
 */
public interface NoticeListener {
    void onFailed(int code, String msg);

    void onClose();
}
