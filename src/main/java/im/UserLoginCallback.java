/*
 * Receives the parsed login config. Success casts the data to LoginInfo and passes it to the
 * owning ImManager's login, which continues the sign-in. Failure goes straight to that manager's
 * loginCallback, so a config error ends the login attempt there.
 */
package im;

import core.ResultCallback;
import callback.ValueCallback;
import model.UserInfo;

public final class UserLoginCallback implements ResultCallback {
    public final LoginModel model;

    public UserLoginCallback(LoginModel model) {
        this.model = model;
    }

    @Override
    public final void onSuccess(Object data) {
        LoginContract presenter = model.presenter;
        if (presenter != null) {
            LoginInfo loginInfo = (LoginInfo) data;
            ((ImManager) presenter).login(loginInfo);
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        final LoginContract presenter = model.presenter;
        if (presenter != null) {
            ValueCallback<UserInfo> loginCallback = ((ImManager) presenter).loginCallback;
            if (loginCallback != null) {
                loginCallback.onError(code, msg);
            }
        }
    }
}
