/*
 * A process-wide singleton that drives login for an Activity and acts as the LoginResultView for
 * AccountLoginPresenter. login and startLogin first run checkLoginPrerequisites, which stores the
 * activity and callback that every later step and dialog reads. startLogin can then log in
 * directly with account data from a content provider. Otherwise both fall back to startLoginFlow,
 * which chooses either the fragment authorization or the web LoginDialog. The presenter's replies
 * return through onSuccess, onFailure, onLoginRestricted and onRealNameRequired. These build the
 * current user, notify the stored callback, or show the limit dialog.
 */
package login;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.anti.AntiPlayPresenter;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.base.BaseActivityPresenter;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.UserUtils;

import app.env.SandboxEnvConfig;
import app.user.HykbUser;

import listener.DefaultLoginCallback;
import app.sdk.listener.LoginListener;

import app.sdk.core.SdkManager;

public class LoginManager extends BaseActivityPresenter implements LoginResultView {
    /**
     * Replaced on every checkLoginPrerequisites or loginWithParams call, so only the latest caller
     * is notified.
     */
    public LoginCallback loginCallback;
    public AccountLoginPresenter loginPresenter;
    public AntiPlayPresenter antiPlayPresenter;
    /**
     * Created once and reused; its listener is attached only when it is created.
     */
    public LoginDialog webLoginDialog;
    public LoginLimitDialog loginLimitDialog;
    /**
     * Built in onSuccess from the saved user info, and set to null by clearCurrentUser,
     * clearSession and reset.
     */
    public HykbUser currentUser;

    /**
     * The holder idiom: the nested class is initialized on first access, so the instance is
     * created lazily, and JVM class initialization makes the creation thread-safe.
     */
    public static LoginManager getInstance() {
        return LoginManagerHolder.INSTANCE;
    }

    /**
     * Passes itself as the view, so the presenter's results arrive in this class's onSuccess,
     * onFailure and dialog methods.
     */
    public LoginManager() {
        this.loginPresenter = new AccountLoginPresenter(this);
        this.antiPlayPresenter = new AntiPlayPresenter();
    }

    /**
     * Returns early when a prerequisite fails. Each failing check has already reported through the
     * callback built here, except the rapid-click check, which returns silently.
     */
    public void login(Activity activity) {
        final DefaultLoginCallback defaultLoginCallback = LoginHelper.getDefaultLoginCallback();
        final LoginListener sdkListener = LoginHelper.getSdkListener();

        // onFailure reports failure. onSuccess reports the current user, then either shows the
        // expired dialog or runs the verification steps.
        if (checkLoginPrerequisites(activity, new LoginCallback() {
            @Override
            public void onFailure(ErrorResult result) {
                if (defaultLoginCallback != null) {
                    defaultLoginCallback.onResult(false, result.getCode(), null);
                }
                if (sdkListener != null) {
                    sdkListener.onError(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (defaultLoginCallback != null) {
                    defaultLoginCallback.onResult(true, code, LoginHelper.getCurrentUser());
                }
                if (sdkListener != null) {
                    sdkListener.onSuccess(LoginHelper.getCurrentUser());
                }
                // If the expired dialog is shown, the verification steps are skipped and only
                // resetAntiPlay runs.
                if (!showQuickPlayExpiredDialog()) {
                    stopAntiPlayCountdown();
                    LoginHelper.startAntiPlay(activity);
                    LoginHelper.startVerification(activity);
                    return;
                }
                resetAntiPlay();
            }
        })) {
            return;
        }

        startLoginFlow(activity);
    }

    /**
     * The dialog is shown only when AppUtils reports both isHykbAtLeast70 and isInHykbEnvironment.
     * Its button reports an exit-game failure and then asks both host providers to kill this
     * package.
     */
    public boolean showQuickPlayExpiredDialog() {
        if (AppUtils.isHykbAtLeast70(activity) && AppUtils.isInHykbEnvironment(activity)) {
            LogUtil.info(tag, "游戏环境 = 快玩");
            new RichTextDialog()
                    .setTitleText("温馨提示")
                    .setContentHtml("登录状态已失效，请重新启动以继续游戏")
                    .setPrimaryText("我知道了")
                    .setPrimaryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid taps are ignored, so the exit-game failure is not reported
                            // twice.
                            if (ClickUtils.isRapidClick()) {
                                return;
                            }
                            if (loginCallback != null) {
                                loginCallback.onFailure(ErrorResult.createExitGameResult());
                            }
                            killQuickPlayProcesses();
                        }
                    })
                    .show(activity);
            return true;
        } else {
            LogUtil.info(tag, "游戏环境 = 不是快玩");
            return false;
        }
    }

    /**
     * Each query has its own try, so an exception from the first provider still lets the second
     * one run. The returned cursors are not read.
     */
    private void killQuickPlayProcesses() {
        try {
            String str = "content://com.hykb.hostgame/kill_" + activity.getPackageName();
            LogUtil.info(tag, "path = " + str);
            Uri uri = Uri.parse(str);
            activity.getContentResolver().query(uri, null, null, null, null);
        } catch (Exception ignored) {
        }
        try {
            String str = "content://com.hykb.cloudgame/kill_" + activity.getPackageName();
            LogUtil.info(tag, "path = " + str);
            Uri uri = Uri.parse(str);
            activity.getContentResolver().query(uri, null, null, null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true only when the provider returns a cursor with non-empty extras; the four extras
     * then go to loginWithAccount and the cursor is closed. A null cursor or empty extras returns
     * false, so startLogin can try the next source.
     */
    public boolean getQuickPlayUserInfo(Activity activity, String path) {
        LogUtil.info("devuser", "getQuickPlayRuntimeUserInfo protocol = " + path);
        Uri uri = Uri.parse(path);
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            LogUtil.info("devuser", "getQuickPlayRuntimeUserInfo query = null");
        } else {
            Bundle extras = cursor.getExtras();
            if (extras == null || extras.isEmpty()) {
                LogUtil.info("devuser", "getQuickPlayRuntimeUserInfo extras = null");
            } else {
                String uid = extras.getString("user_info_sdk_id");
                String token = extras.getString("user_info_sdk_token");
                String loginType = extras.getString("user_info_sdk_type");
                String nick = extras.getString("user_info_sdk_nick");
                LogUtil.info("devuser", "getQuickPlayRuntimeUserInfo extras = uid = " + uid);
                loginPresenter.loginWithAccount(uid, nick, loginType, token);
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * The order matters. The hostgame provider is tried first. The cloudgame provider is tried
     * only when AppUtils.isHykbAtLeast46 holds. The authorization flow starts only if neither
     * provider returned account data.
     */
    public void startLogin(Activity activity, LoginCallback loginCallback) {
        if (checkLoginPrerequisites(activity, loginCallback)) {
            return;
        }

        if (AppUtils.isInHykbEnvironment(activity)) {
            if (getQuickPlayUserInfo(activity, "content://com.hykb.hostgame/getAuth")) {
                return;
            }
            if (AppUtils.isHykbAtLeast46(activity) && getQuickPlayUserInfo(activity, "content://com.hykb.cloudgame/getAuth")) {
                return;
            }
        }
        startLoginFlow(activity);
    }

    /**
     * Returns true when login must stop. The activity and callback are stored before any check, so
     * even a failed attempt replaces the earlier ones. Every failing branch except the rapid-click
     * one calls loginCallback directly, so it must not be null. The checks run in order: null
     * activity, then network, then rapid click, then initialization.
     */
    public boolean checkLoginPrerequisites(Activity activity, LoginCallback loginCallback) {
        this.activity = activity;
        this.loginCallback = loginCallback;

        if (activity == null) {
            loginCallback.onFailure(ErrorResult.createUnknownErrorResult());
            return true;
        }

        if (!NetworkUtil.isNetworkConnected(activity)) {
            // The dialog is shown and the network failure is reported at once; tapping the
            // dialog's button later reports an exit-game failure as well.
            showNoPermissionDialog(StatusCode.create());
            loginCallback.onFailure(ErrorResult.createNetworkErrorResult());
            return true;
        }

        if (ClickUtils.isRapidClick()) {
            LogUtil.info(this.tag, "isFastDoubleClick == true");
            return true;
        }

        if (!SdkConfig.getInstance().isInitialized()) {
            loginCallback.onFailure(ErrorResult.createCancelResult());
            return true;
        }
        return false;
    }

    /**
     * When AppUtils.isHykbAtLeast237 holds, the headless LoginFragment is used. A new fragment
     * starts authorization in its onCreate, and an existing one found by tag is asked to start
     * again. Otherwise the web dialog is shown: its result goes to checkLoginWebResult, and
     * closing it is reported as a logout.
     */
    public void startLoginFlow(Activity activity) {
        if (AppUtils.isHykbAtLeast237(activity)) {
            LoginFragment loginFragment = (LoginFragment) activity.getFragmentManager().findFragmentByTag("com.hykb.sdk:login");
            if (loginFragment == null) {
                LoginFragment newFragment = new LoginFragment();
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state; the fragment is then not restored with that state.
                activity.getFragmentManager().beginTransaction()
                        .add(newFragment, "com.hykb.sdk:login")
                        .commitAllowingStateLoss();
                newFragment.setCallback(new LoginFragment.LoginFragmentCallback() {
                });
            } else {
                loginFragment.startAuthorizeActivity();
            }
        } else {
            if (webLoginDialog == null) {
                webLoginDialog = new LoginDialog();
                webLoginDialog.setListener(new LoginDialog.Listener() {
                    @Override
                    public void onLoginResult(String body, int status, String msg) {
                        loginPresenter.checkLoginWebResult(body, status, msg);
                    }

                    @Override
                    public void onLoginClosed() {
                        if (loginCallback != null) {
                            loginCallback.onFailure(ErrorResult.createLogoutResult());
                        }
                    }
                });
            }
            webLoginDialog.show(activity);
        }
    }

    public void resetAntiPlay() {
        if (antiPlayPresenter != null) {
            antiPlayPresenter.resetAll();
        }
    }

    public void stopAntiPlayCountdown() {
        if (antiPlayPresenter != null) {
            antiPlayPresenter.stopCountdown();
        }
    }

    public void clearAntiPlayReferences() {
        if (antiPlayPresenter != null) {
            antiPlayPresenter.clearReferences();
        }
    }

    public void initAntiPlay(Activity activity, LoginHelper.Callback callback) {
        // Type 1020 is the default, and 20 is used when the SDK's URL config is SandboxEnvConfig.
        int type = 1020;
        if (SdkManager.getInstance().getUrls() instanceof SandboxEnvConfig) {
            type = 20;
        }
        if (antiPlayPresenter != null) {
            antiPlayPresenter.init(activity, SdkConfig.getInstance().getAppKey(), type, callback);
        }
    }

    /**
     * Skips every prerequisite check and the authorization screens. It only stores the activity
     * and callback that onSuccess and onFailure will use, then logs in with the given fields.
     */
    public void loginWithParams(Activity activity, String userId, String nick, String loginType, String token, LoginCallback loginCallback) {
        this.activity = activity;
        this.loginCallback = loginCallback;
        loginPresenter.loginWithAccount(userId, nick, loginType, token);
    }

    public void clearSession(Activity activity) {
        resetAntiPlay();
        UserUtils.clear();
        clearCurrentUser();
    }

    public void clearCurrentUser() {
        currentUser = null;
    }

    /**
     * Returns the token from the last 1000 reply; it is null before any login or when no token was
     * set.
     */
    public String getAccessToken() {
        return loginPresenter == null ? null : loginPresenter.accessToken;
    }

    /**
     * Drops the activity, callback and current user so none of them is reused; the dialogs and
     * anti-play state are kept.
     */
    public void reset() {
        this.activity = null;
        this.loginCallback = null;
        clearCurrentUser();
    }

    @Override
    public void onSuccess() {
        // Either dialog may still be on screen, so both are closed before the user is built and
        // the callback runs.
        if (this.webLoginDialog != null) {
            this.webLoginDialog.dismiss();
        }
        if (this.loginLimitDialog != null) {
            this.loginLimitDialog.dismiss();
        }
        // Runs after UserUtils has saved the user. The first three '|'-separated fields, together
        // with the saved nick, build the HykbUser.
        String userInfo = UserUtils.getUserInfo();
        if (!TextUtils.isEmpty(userInfo)) {
            String[] split = userInfo.split("\\|");
            if (split != null && split.length > 0) {
                // For a stored string "u1|t1|k1", this builds the user from "u1", the saved nick,
                // "t1" and "k1".
                this.currentUser = new HykbUser(split[0], UserUtils.getNick(), split[1], split[2]);
                this.currentUser.setAccessToken(getInstance().getAccessToken());
            }
        }
        // Success is delivered with the success result's code and message.
        if (this.loginCallback != null) {
            Result successResult = ErrorResult.createSuccessResult();
            this.loginCallback.onSuccess(successResult.getCode(), successResult.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtil.info(this.tag, "onLoginFailure code:" + code + ",msg:" + msg);
        // Only wraps the code and message for the stored callback; nothing is shown to the user
        // here.
        ErrorResult errorResult = new ErrorResult(code, msg);
        if (loginCallback != null) {
            loginCallback.onFailure(errorResult);
        }
    }

    /**
     * A 2002 reply: the server's content, the exit button and a second button that ends the game.
     */
    @Override
    public void onLoginRestricted(String message, String exitText, String buttonText) {
        showLoginLimitDialog(message, exitText, 20003, buttonText, 20004);
    }

    /**
     * Clears the stored session, then reuses one limit dialog that is re-initialized before each
     * show. Each button runs its action code (LoginLimitDialog.handleAction).
     */
    public void showLoginLimitDialog(String message, String closeText, int closeAction, String actionText, int action) {
        // The session is cleared first, so a restricted account leaves no stored user or current
        // user behind.
        clearSession(this.activity);
        LogUtil.info(this.tag, "showLoginLimitDialog");
        if (this.loginLimitDialog == null) {
            this.loginLimitDialog = new LoginLimitDialog();
        }
        // init receives the two action codes before every show, so a reused dialog never keeps the
        // codes of an earlier reply. For example, after a 2003 reply (20003 and 20005), a later
        // 2002 reply sets 20003 and 20004.
        this.loginLimitDialog.init(closeAction, action);
        this.loginLimitDialog.setContentHtml(message)
                .setPrimaryText(closeText)
                .setSecondaryText(actionText)
                .show(this.activity);
    }

    @Override
    public void showNoPermissionDialog(StatusCode statusCode) {
        // A new dialog is built on each call. Its button reports an exit-game failure and calls
        // AppUtils.finishAndKillOtherProcesses. When GamekipoAppChecker matches the host app,
        // GamekipoDialog shows nothing.
        GamekipoDialog gamekipoDialog = new GamekipoDialog();
        gamekipoDialog.setPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginCallback != null) {
                    loginCallback.onFailure(ErrorResult.createExitGameResult());
                }
                AppUtils.finishAndKillOtherProcesses(activity);
            }
        });
        gamekipoDialog.showWithCode(this.activity, statusCode.getCode());
    }

    /**
     * A 2003 reply: the server's message, the exit button and the real-name button.
     */
    @Override
    public void onRealNameRequired(String message, String exitText, String realNameText) {
        showLoginLimitDialog(message, exitText, 20003, realNameText, 20005);
    }

    public static final class LoginManagerHolder {
        public static final LoginManager INSTANCE = new LoginManager();
    }
}
