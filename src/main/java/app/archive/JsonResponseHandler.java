/*
 * Turns an HTTP response into a Boolean result for the callback. A body with code 1000 produces
 * onResult(true), while transport failures and other codes reach onError with the status and
 * message.
 */
package app.archive;

import app.http.BaseHttpListener;
import core.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler extends BaseHttpListener {
    public final ResultCallback<Boolean> callback;

    public JsonResponseHandler(ArchivesService.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(int statusCode, String errorMessage) {
        if (callback != null) {
            callback.onError(statusCode, errorMessage);
        }
    }

    @Override
    public final void onSuccess(String responseJson) throws JSONException {
        // getInt and getString throw JSONException when "code" or "msg" is missing, and onSuccess
        // passes that exception on.
        JSONObject json = new JSONObject(responseJson);
        int code = json.getInt("code");
        String msg = json.getString("msg");

        // 1000 is the success code; anything else is reported as a failure.
        if (code == 1000) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            onFailure(code, msg);
        }
    }
}
