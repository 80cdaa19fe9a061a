package app.sdk.callback;

/**
 * 操作结果码
 */
public interface ResultListener {

    void onResult(int code, String msg);
}
