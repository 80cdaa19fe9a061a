package app.sdk.callback;

/**
 * 初始化结果码
 */
public interface InitListener {

    void onResult(int code, String msg);
}
