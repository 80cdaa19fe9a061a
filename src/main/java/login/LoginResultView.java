/*
 * View contract for a login outcome: success, a real-name requirement, a failure code, or a
 * restriction notice. The real-name and restriction calls carry the texts for their buttons.
 */
package login;

import core.ViewContract;

public interface LoginResultView
    extends ViewContract
{

    void onSuccess();

    /** 需实名认证后才能登录 */
    void onRealNameRequired(String message, String exitText, String realNameText);

    void onFailure(int errorCode, String message);

    void onLoginRestricted(String content, String exitText, String buttonText);

}
