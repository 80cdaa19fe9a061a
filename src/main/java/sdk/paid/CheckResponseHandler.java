/*
 * Turns the raw reply of the paid-info request into a ResultCallback call, passing network
 * failures straight through.
 */
package sdk.paid;

import app.http.BaseHttpListener;
import core.ResultCallback;

import org.json.JSONObject;

public final class CheckResponseHandler extends BaseHttpListener {
    public final ResultCallback listener;

    public CheckResponseHandler(CheckResultListener checkResultListener) {
        this.listener = checkResultListener;
    }

    @Override
    public final void onFailure(int i, String str) {
        this.listener.onFailure(i, str);
    }

    @Override
    public final void onSuccess(String str) throws Exception {
        JSONObject jSONObject = new JSONObject(str);
        int iOptInt = jSONObject.optInt("code");
        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("result");
        // Only code 100 counts as success, and a missing code reads as 0. For example,
        // {"code":100,"result":{"type":3}} yields onSuccess(3), while {"code":5,"msg":"x"} yields
        // onFailure(5, "x").
        if (iOptInt == 100) {
            this.listener.onSuccess(Integer.valueOf(jSONObjectOptJSONObject.optInt("type")));
        } else {
            this.listener.onFailure(iOptInt, jSONObject.optString("msg"));
        }
    }
}
