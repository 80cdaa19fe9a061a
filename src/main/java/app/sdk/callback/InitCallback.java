package app.sdk.callback;

/**
 * 初始化结果
 */
public interface InitCallback {

    void onSucceed();

    void onFailed(int code, String msg);
}
