package im;

/**
 * The outcome of the IM init: the config request, then the IM SDK's init.
 */
public interface ImStateListener {
    void onSuccess();

    void onFailed(int code, String errMsg);
}
