package listener;

import app.user.HykbUser;

/**
 * 登录结果，失败时user为null；登录限制弹窗的选择（退出游戏、实名认证）以结果码与说明给出
 */
public interface DefaultLoginCallback {

    void onResult(boolean success, int code, HykbUser user);

    void onResult(int code, String msg);
}
