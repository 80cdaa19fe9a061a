package app.billboard.callback;

/**
 * 公告模块初始化结果回调
 */
public interface BillBoardCallback {
    void onSucceed();

    void onFailed(int code, String msg);
}
