/*
 * Turns the force-check reply into a boolean that is true only when the body's code is 113. Any
 * other code, including error codes in the body, arrives as onSuccess(false).
 */
package app.giftcode;

import org.json.JSONObject;

import app.http.BaseHttpListener;
import core.ResultCallback;
import lombok.SneakyThrows;

public final class ForceCheckResponseHandler extends BaseHttpListener {

    public final ResultCallback callback;

    public ForceCheckResponseHandler(ForceCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    @SneakyThrows
    public void onSuccess(String response) {
        JSONObject object = new JSONObject(response);
        // A missing code or msg key throws out of onSuccess instead of reaching the callback.
        int code = object.getInt("code");
        String msg = object.getString("msg");
        ResultCallback cb = callback;
        if (cb != null) {
            cb.onSuccess(code == 113);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ResultCallback cb = callback;
        if (cb != null) {
            cb.onFailure(code, msg);
        }
    }
}
