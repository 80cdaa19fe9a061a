/*
 * Turns the user init HTTP reply into a LoginInfo or a failure for its ResultCallback, with the
 * same empty-body, code and exception rules as InitResponseHandler.
 */
package im;

import android.text.TextUtils;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.LogUtil;

import org.json.JSONObject;

import app.http.HttpListener;
import core.ResultCallback;

public final class LoginResponseHandler implements HttpListener {
    public final ResultCallback callback;

    public LoginResponseHandler(UserLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        LogUtil.info("TIMLoginModel", "init onResponseSuccess response:" + response);
        // An empty or null body fails with code -1 and the resource string, before any parsing.
        if (TextUtils.isEmpty(response)) {
            if (callback != null) {
                callback.onFailure(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataObject;
            final LoginInfo loginInfo = new LoginInfo();
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                final JSONObject config = dataObject.optJSONObject("config");
                if (config != null) {
                    // optString returns an empty string for a missing key, so absent fields yield
                    // an empty userSig and userId. ImManager.login then keeps its earlier userId
                    // but stores the empty signature.
                    loginInfo.setUserSig(config.optString("userSig"));
                    loginInfo.setUserId(config.optString("userId"));
                }
            }

            // Only code 1000 succeeds; any other code, including 0 when the key is missing, goes
            // to onFailure with the server msg.
            if (code == 1000) {
                if (callback != null) {
                    callback.onSuccess(loginInfo);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        } catch (Exception e) {
            // A body that is not valid JSON is reported as -1 with the exception message.
            if (callback != null) {
                callback.onFailure(-1, e.getMessage());
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        LogUtil.info("TIMLoginModel", "init onResponseError code:" + errorCode + ",msg:" + errorMsg);
        if (callback != null) {
            callback.onFailure(errorCode, errorMsg);
        }
    }
}
