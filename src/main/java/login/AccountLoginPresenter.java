/*
 * Turns the result of an external authorization screen or a web login into a server login, and
 * routes the server's reply to a LoginResultView. onCheckLoginActivityResult and
 * checkLoginWebResult each read four account fields. When every field is present, they pass them
 * to loginWithAccount; otherwise they report a failure to the view. loginWithAccount sends the
 * fields through the model that createModel builds. Depending on the reply code, it then stores
 * the user and access token, asks the view for a restriction dialog, or reports the failure.
 * accessToken is the one piece of state kept here, and it is written only on a 1000 reply.
 */
package login;

import android.content.Intent;
import android.text.TextUtils;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UserUtils;

import core.RequestHandler;
import core.ResultCallback;
import presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountLoginPresenter extends BasePresenter<LoginResultView> implements AccountLoginModelContract {
    /**
     * Set to the access token on a 1000 reply, and read back by LoginManager.getAccessToken.
     */
    public String accessToken;

    public AccountLoginPresenter(LoginResultView view) {
        super(view);
    }

    @Override // presenter.BasePresenter
    public RequestHandler createModel() {
        // loginWithAccount casts model to LoginRequestHandler, so the handler returned
        // here must implement it.
        return new AccountLoginModel(this);
    }

    /**
     * The result code and intent select one of three paths. Code 100 with an intent carries an
     * account. Code 2002 with an intent carries a failure message. Every other combination,
     * including any code with a null intent, is reported as a logout. For example, code 2002 with
     * a null intent takes the logout branch, not the failure-message branch.
     */
    public void onCheckLoginActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.info(tag, "checkLoginActivityResult requestCode:" + requestCode
                + ",resultCode:" + resultCode);
        if (resultCode == 100 && data != null) {
            String userId = data.getStringExtra("user_info_sdk_id");
            String token = data.getStringExtra("user_info_sdk_token");
            String userLoginType = data.getStringExtra("user_info_sdk_type");
            String nick = data.getStringExtra("user_info_sdk_nick");
            LogUtil.info(tag, "uid\uff1a" + userId + "\uff0ctoken\uff1a" + (TextUtils.isEmpty(token) ? token : "***")
                    + "\uff0ctype\uff1a" + userLoginType + ",nick\uff1a" + nick);
            // One empty field is enough to fail the login, so the server is never asked to log in
            // a partial account.
            boolean checkData = TextUtils.isEmpty(userId) || TextUtils.isEmpty(userLoginType) ||
                    TextUtils.isEmpty(token) || TextUtils.isEmpty(nick);
            if (checkData) {
                Result errorResult = ErrorResult.createSwitchAccountResult();
                view.onFailure(errorResult.getCode(), errorResult.getMessage());
                LogUtil.info(tag, "checkLoginActivityResult onLoginFailure");
                // The report carries the error code and all four received values, so it shows
                // which field was empty.
                SdkRequests.reportAuthFailure(errorResult.getCode(),
                        "用户数据异常:uid=" + userId + ",type=" + userLoginType + ",token=" + token +
                                ",nick=" + nick);
            } else {
                LogUtil.info(tag, "checkLoginActivityResult checkUser");
                loginWithAccount(userId, nick, userLoginType, token);
            }
        } else if (resultCode != 2002 || data == null) {
            Result result = ErrorResult.createLogoutResult();
            view.onFailure(result.getCode(), result.getMessage());
        } else {
            // The message comes straight from the intent extra and may be null; it goes unchanged
            // to the view and to the failure report.
            String failMsg = data.getStringExtra("user_info_sdk_failmsg");
            Result result = new ErrorResult(resultCode, failMsg);
            view.onFailure(result.getCode(), result.getMessage());
            SdkRequests.reportAuthFailure(result.getCode(), result.getMessage());
        }
    }

    /**
     * Any code other than 100 reaches the view with an empty message, so msg is only logged.
     */
    public void checkLoginWebResult(String json, int code, String msg) {
        LogUtil.info(tag, "checkLoginWebResult code:" + code + ",msg:" + msg + ",json:"
                + (TextUtils.isEmpty(json) ? json : "***"));
        // For code 100, an empty json or a parse error fails the login with 2004, as missing
        // extras do in onCheckLoginActivityResult.
        if (code == 100) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject account = new JSONObject(json);
                    // getString throws when a key is missing, so one absent field jumps to the
                    // catch and then to the switch-account failure below.
                    String userId = account.getString("userId");
                    String nick = account.getString("nick");
                    String token = account.getString("token");
                    String loginType = account.getString("loginType");
                    loginWithAccount(userId, nick, loginType, token);
                    // Returning here skips the failure path once the fields have been handed to
                    // loginWithAccount.
                    return;
                } catch (JSONException e) {
                    LogUtil.error(tag, "e:" + e.getMessage());
                }
            }
            Result errorResult = ErrorResult.createSwitchAccountResult();
            view.onFailure(errorResult.getCode(), errorResult.getMessage());
        } else {
            view.onFailure(code, "");
        }
    }

    /**
     * The model is cast to LoginRequestHandler, and the callback receives a GrantResult whose code
     * selects the view call. Replies that arrive while the view reports isFinishing are dropped,
     * so a closing screen is never updated.
     */
    public void loginWithAccount(final String userId, final String nick, final String loginType, final String token) {
        ((LoginRequestHandler) model).login(userId, nick, loginType, token,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        Result result = (GrantResult) response;
                        if (!view.isFinishing()) {
                            switch (result.getCode()) {
                                case 1000:
                                    // Clears the stored user first, then writes the nick, access
                                    // token, user and login time of the new account. The time is
                                    // in seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
                                    UserUtils.clear();
                                    UserUtils.setNick(nick);
                                    // When the follow-up token request failed, no token was set on
                                    // GrantInfo, so this field may end up null.
                                    AccountLoginPresenter.this.accessToken = ((GrantInfo) result.getData()).getAccessToken();
                                    UserUtils.saveUser(userId, loginType, token);
                                    UserUtils.setLoginTime(System.currentTimeMillis() / 1000);
                                    // Called only after the user is saved, because
                                    // LoginManager.onSuccess reads UserUtils.getUserInfo to build
                                    // the current user.
                                    view.onSuccess();
                                    break;
                                // Both 2003 and 2002 open the limit dialog. For 2002 the title is
                                // the content string the response handler stored through
                                // setContent.
                                case 2003:
                                    // For 2003 the dialog content is the reply's msg field; both
                                    // button labels come from string resources.
                                    view.onRealNameRequired(result.getMessage(),
                                            SdkConfig.getInstance().getContext().getString(R.string.c),
                                            SdkConfig.getInstance().getContext().getString(R.string.e));
                                    break;
                                case 2002:
                                    view.onLoginRestricted(((GrantInfo) result.getData()).getContent(),
                                            SdkConfig.getInstance().getContext().getString(R.string.c),
                                            SdkConfig.getInstance().getContext().getString(R.string.f));
                                    break;
                                default:
                                    // Every code other than 1000, 2002 and 2003 reaches the view
                                    // as a failure with the server's code and message.
                                    view.onFailure(result.getCode(), result.getMessage());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Request failures are dropped in the same way once the view is finishing.
                        if (view.isFinishing()) {
                            return;
                        }
                        view.onFailure(code, msg);
                    }
                });
    }
}
