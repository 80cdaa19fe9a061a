package app.sdk.callback;

/**
 * 带token的操作结果码
 */
public interface TokenListener {

    void onResult(int code, String msg, String token);
}
