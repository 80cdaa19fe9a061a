package app.sdk.listener;

import app.user.HykbUser;

/**
 * 登录结果与会话刷新
 */
public interface LoginListener {

    void onSuccess(HykbUser user);

    void onError(int code, String errMsg);

    void onSessionRefreshed(HykbUser user);
}
