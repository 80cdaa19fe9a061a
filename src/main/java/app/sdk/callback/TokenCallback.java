package app.sdk.callback;

/**
 * 带token的操作结果
 */
public interface TokenCallback {

    void onSucceed(String token);

    void onFailed(int code, String msg);
}
