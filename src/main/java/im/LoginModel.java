/*
 * Links a LoginContract presenter with its own LoginConfigRequester, created once per model.
 */
package im;

import core.ModelContract;

public final class LoginModel implements ModelContract {
    public LoginContract presenter;
    public LoginConfigRequester request;

    public LoginModel(LoginContract presenter) {
        this.presenter = presenter;
        request = new LoginConfigRequester();
    }
}
