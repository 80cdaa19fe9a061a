package login;

import android.text.TextUtils;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import com.m3839.sdk.common.util.LogUtil;

import app.http.HttpListener;
import app.http.MapRequestListener;
import app.sdk.core.SdkManager;

import core.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import model.BaseModel;

import org.json.JSONObject;

/**
 * The login model: the grant request checks the account for this game, the access-token request
 * that follows a granted login gets the game's token for it.
 */
public final class AccountLoginModel
    extends BaseModel<AccountLoginModelContract>
    implements LoginRequestHandler
{
    public BaseUrlHttpLoader httpLoader;

    public AccountLoginModel(AccountLoginModelContract presenter) {
        super(presenter);
        httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
    }

    @Override
    public void login(String userId, String nick, String loginType, String token, ResultCallback callback) {
        HashMap<String, Object> params = SdkRequests.buildParams("user/grant");
        params.put("uid", userId);
        params.put("type", loginType);
        params.put("token", token);
        post("user/grant", params, new LoginResponseHandler(this, callback, userId, loginType, token, nick));
    }

    public void requestAccessToken(String userId, String token, String nick, final ResultCallback<TokenResult> callback) {
        HashMap<String, Object> params = SdkRequests.buildParams("user/token");
        params.put("uid", userId);
        params.put("token", token);
        params.put("nick", nick);
        post("user/token", params, new MapRequestListener() {
            @Override
            public void onError(String url, Map<String, Object> requestParams, int code, String msg) {
                LogUtil.info(tag, "token onResponseError code:" + code + ",msg:" + msg);
                callback.onFailure(code, msg);
            }

            @Override
            public void onResponse(String url, Map<String, Object> requestParams, String response) {
                LogUtil.info(tag, "token onResponseSuccess");
                if (TextUtils.isEmpty(response)) {
                    callback.onFailure(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
                    return;
                }
                TokenResult result = new TokenResult();
                try {
                    JSONObject reply = new JSONObject(response);
                    result.setCode(reply.optInt("code"));
                    result.setMessage(reply.optString("msg"));
                    TokenData data = new TokenData();
                    JSONObject jData = reply.optJSONObject("data");
                    if (jData != null) {
                        data.setToken(jData.optString("accessToken"));
                    }
                    result.setData(data);
                } catch (Exception e) {
                    callback.onFailure(-1, e.getMessage());
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    // posts to the path and hands the reply on with the request's URL and parameters
    private void post(String path, final HashMap<String, Object> params, final MapRequestListener listener) {
        final String url = httpLoader.getBaseUrl() + path;
        httpLoader.postWithHeaders(path, params, SdkRequests.buildCommonParams(), new HttpListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(url, params, code, message);
            }

            @Override
            public void onResponse(String response) throws Exception {
                listener.onResponse(url, params, response);
            }
        });
    }
}
