/*
 * Callbacks that LoginPresenterImpl drives after init: success, a maintenance notice, or an error
 * code with a message.
 */
package login;

import core.ViewContract;

public interface LoginPresenterView
    extends ViewContract
{
    void onLoginSuccess(LoginData loginData);

    void onMaintenance(LoginData loginData);

    void onError(int code, String msg);
}
