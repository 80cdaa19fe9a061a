package listener;

import app.user.HykbUser;

/**
 * 登录结果，失败时user为null
 */
public interface DefaultLoginCallback {

    void onResult(boolean success, int code, HykbUser user);
}
