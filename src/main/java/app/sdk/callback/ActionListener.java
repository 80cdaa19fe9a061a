package app.sdk.callback;

/**
 * 操作结果
 */
public interface ActionListener {

    void onSucceed();

    void onFailed(int code, String msg);
}
