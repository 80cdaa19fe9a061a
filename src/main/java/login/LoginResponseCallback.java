/*
 * HTTP listener for the init request that logs each outcome and turns an empty body into error -1.
 * Otherwise it parses the JSON into a LoginResult whose LoginData is filled according to the code,
 * then passes it to the ResultCallback. Transport errors pass through unchanged. An exception
 * while parsing becomes error -1 with the exception message.
 */
package login;

import android.text.TextUtils;
import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;
import app.http.HttpListener;
import org.json.JSONObject;

public final class LoginResponseCallback implements HttpListener
{
    public final LoginModel model;
    public final ResultCallback callback;

    public LoginResponseCallback(LoginModel model, ResultCallback callback)
    {
        this.model = model;
        this.callback = callback;
    }

    //===== onError =====
    @Override
    public void onError(int code, String msg)
    {
        LogUtil.info(model.tag, "init onResponseError code:" + code + ",msg:" + msg);
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    //===== onResponseSuccess =====
    // 将数据处理好上传出去
    @Override
    public void onResponse(String response)
    {
        LogUtil.info(model.tag, "init onResponseSuccess response:" + response);
        // A null or empty body reports -1 with a localized SDK string instead of being parsed.
        if (TextUtils.isEmpty(response)) {
            if (callback != null) {
                callback.onError(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
            return;
        }
        try {
            JSONObject src = new JSONObject(response);
            LoginResult result = new LoginResult();
            result.setCode(src.optInt("code"));
            result.setMessage(src.optString("msg"));
            LoginData data = new LoginData();
            // Data is attached before parsing, so unrecognised codes still deliver a non-null,
            // empty LoginData.
            result.setData(data);

            // jData is null when the key is absent. For codes 1000 and 1102 the parse then throws,
            // and the catch below reports -1.
            JSONObject jData = src.optJSONObject("data");
            int code = result.getCode();
            switch (code) {
            case 1000: // game data
                data.parseGame(jData);
                break;
            case 1102: // maintenance
                data.parseMaintenance(jData);
                break;
            default:
                break;
            }

            // Codes other than 1000 and 1102 also reach onSuccess, and the presenter then treats
            // them as errors.
            if (callback != null) {
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(-1, e.getMessage());
            }
        }
    }
}
