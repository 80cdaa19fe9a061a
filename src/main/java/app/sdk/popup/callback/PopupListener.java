package app.sdk.popup.callback;

/**
 * 快爆环境检测结果回调
 */
public interface PopupListener {
    void onSucceed();

    void onFailed(int code, String msg);
}
