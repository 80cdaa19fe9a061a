/*
 * Receives either an integer pay code or a failure code with message.
 */
package app.callback;


public interface CodeCallback {
    void onCode(int payCode);
    void onFailed(int code, String errMsg);
}
