package app.sdk.listener;

/**
 * 初始化结果
 */
public interface InitListener {

    void onSucceed();

    void onFailed(int code, String errMsg);
}
