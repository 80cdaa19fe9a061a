/*
 * Receives either an InfoResult or a failure code with its error message.
 */
package app.callback;

import app.info.InfoResult;


public interface InfoCallback {
    void onInfo(InfoResult result);

    void onFailed(int code, String errMsg);
}
