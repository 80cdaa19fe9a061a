package callback;

/**
 * Same two outcomes as ActionCallback, with the failure method declared first.
 */
public interface InitCallback {
    void onFailed(int code, String desc);
    void onSuccess();
}
