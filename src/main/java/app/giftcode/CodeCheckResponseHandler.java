/*
 * Parses the code-check reply and chooses the outcome: success only when the server code is 100
 * and a data object is present, otherwise the failure path.
 */
package app.giftcode;

import app.http.BaseHttpListener;
import core.ResultCallback;
import org.json.JSONObject;

public final class CodeCheckResponseHandler extends BaseHttpListener {
    public final int type;
    public CodeCheckResponseHandler(int type, ResultCallback callback) {
        super();
        this.type = type;
        this.callback = callback;
    }
    public final ResultCallback callback;

    @Override
    public final void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(code, msg);
        }

    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getInt and getString throw JSONException when a field is missing or the body is not
            // JSON; the catch below rethrows it unchanged.
            int code = json.getInt("code");
            String msg = json.getString("msg");

            JSONObject data = json.optJSONObject("data");
            if (code == 100 && data != null) {
               String giftBagName = data.optString("giftbag_name");
                CodeCheckResult result = new CodeCheckResult(giftBagName, this.type, code, msg);
                if (this.callback != null) {
                    this.callback.onSuccess(result);
                }
            } else {
                // Example: code 100 without a data object, or any other code, goes here, so the
                // listener receives the server code and message as a failure.
                onFailure(code, msg);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不经声明直接抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
