/*
 * Receives either an integer user id or a failure code with message.
 */
package app.callback;


public interface IdCallback {
    void onId(int userId);
    void onFailed(int code, String errMsg);
}
