/*
 * Callbacks that a caller of LoginPresenter.login receives: success with parsed data, cancel, or
 * an ErrorResult for failures and exits.
 */
package login;

import com.m3839.sdk.common.bean.ErrorResult;

public interface LoginListener {
    void onLoginSuccess(LoginData loginData);

    void onCancel();

    void onResult(ErrorResult loginResult);
}
