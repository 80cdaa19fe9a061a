package app.callback;


public interface IdCallback {
    void onId(int mUserId);
    void onFailed(int code, String errMsg);
}
