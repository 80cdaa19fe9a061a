package app.callback2;

/**
 * Same two outcomes as ActionCallback, with the failure method declared first.
 */
public interface FailureCallback {
    void onFailed(int code, String desc);
    void onSuccess();
}
