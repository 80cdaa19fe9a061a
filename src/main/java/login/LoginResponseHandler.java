/*
 * Parses the server's login reply into a GrantResult for the presenter's ResultCallback. A 1000
 * reply starts a second request through AccountLoginModel.requestAccessToken. The nested callback
 * stores the token on the shared GrantInfo when that reply's code is 100. It delivers the same
 * GrantResult whether the token request succeeds or fails. Replies with 2002, 2003 and any other
 * code are delivered at once, and 2002 also carries the content field. Request errors, an empty
 * body and parsing exceptions go to onFailure instead.
 */
package login;

import android.text.TextUtils;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.LogUtil;

import core.ResultCallback;

import app.http.MapRequestListener;

import java.util.Map;

import org.json.JSONObject;

public final class LoginResponseHandler implements MapRequestListener {
    public final AccountLoginModel loginClient;
    public final ResultCallback callback;
    public final String userId;
    public final String token;
    public final String nick;

    private class LoginResultCallback implements ResultCallback<TokenResult> {
        private final GrantInfo grantInfo;
        private final GrantResult grantResult;

        LoginResultCallback(GrantInfo grantInfo, GrantResult grantResult) {
            this.grantInfo = grantInfo;
            this.grantResult = grantResult;
        }

        @Override
        public void onSuccess(TokenResult response) {
            // A token reply with any other code still delivers the grant, only without a token.
            if (response.getCode() == 100) {
                this.grantInfo.setAccessToken(((TokenData) response.getData()).getToken());
            }
            if (callback != null) {
                callback.onSuccess(grantResult);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // A failed token request is also delivered through onSuccess, so it does not fail the
            // login itself.
            if (callback != null) {
                callback.onSuccess(grantResult);
            }
        }
    }

    public LoginResponseHandler(AccountLoginModel loginClient, ResultCallback resultCallback,
                                String userId, String loginType, String token, String nickname) {
        this.loginClient = loginClient;
        this.callback = resultCallback;
        this.userId = userId;
        this.token = token;
        this.nick = nickname;
    }

    @Override
    public void onError(String url, Map<String, Object> params, int statusCode, String message) {
        LogUtil.info(this.loginClient.tag, "login onResponseError code:"
                + statusCode + ",msg:" + message);
        if (callback != null) {
            callback.onFailure(statusCode, message);
        }
    }

    @Override
    public void onResponse(String url, Map<String, Object> params, String response) throws Exception {
        LogUtil.info(this.loginClient.tag, "login onResponseSuccess response:" + response);
        // An empty body fails with code -1 and a message from a string resource.
        if (TextUtils.isEmpty(response)) {
            if (callback != null) {
                callback.onFailure(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
        } else {
            try {
                JSONObject reply = new JSONObject(response);
                GrantResult grantResult = new GrantResult();
                // optInt returns 0 when "code" is missing, so such a reply takes the default
                // branch.
                grantResult.setCode(reply.optInt("code"));
                grantResult.setMessage(reply.optString("msg"));
                LogUtil.info(this.loginClient.tag,
                        "code:" + grantResult.getCode() + ":" + grantResult.getMessage());
                GrantInfo grantInfo = new GrantInfo();
                grantResult.setData(grantInfo);
                // optJSONObject returns null when "data" is missing. The 1000 and 2002 branches
                // then throw a NullPointerException, which the catch below turns into a -1
                // failure.
                JSONObject data = reply.optJSONObject("data");
                switch (grantResult.getCode()) {
                    case 1000:
                        SdkConfig.getInstance().setOrientation(data.optInt("fcm"));
                        LogUtil.info(this.loginClient.tag, "get access token");
                        this.loginClient.requestAccessToken(this.userId, this.token, this.nick,
                                new LoginResultCallback(grantInfo, grantResult));
                        return;
                    case 2002:
                        grantInfo.setContent(data.optString("content"));
                        if (callback != null) {
                            callback.onSuccess(grantResult);
                            return;
                        }
                        return;
                    case 2003:
                        if (callback != null) {
                            callback.onSuccess(grantResult);
                            return;
                        }
                        return;
                    default:
                        if (callback != null) {
                            callback.onSuccess(grantResult);
                        }
                        // Only codes other than 1000, 2002 and 2003 are sent to reportVerifyError,
                        // and only after the callback has run.
                        SdkRequests.reportVerifyError(url, grantResult.getCode(), grantResult.getMessage());
                        return;
                }
            } catch (Exception e) {
                // Any exception, including a JSONException from a malformed body, becomes a -1
                // failure carrying the exception's message.
                if (callback != null) {
                    callback.onFailure(-1, e.getMessage());
                }
            }
        }
    }
}
