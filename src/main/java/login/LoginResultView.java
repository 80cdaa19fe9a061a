package login;

import core.ViewContract;

public interface LoginResultView
    extends ViewContract
{

    void onSuccess();

    /** 成功登陆 */
    void onSuccessWithData(String userId, String token, String userName);

    void onFailure(int errorCode, String message);

    void onUpdate(String userId, String token, String userName);

}
