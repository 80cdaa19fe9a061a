package app.sdk.callback;

/**
 * 强制检查结果
 */
public interface ForceCheckListener {

    void onResult(boolean pass);
}
