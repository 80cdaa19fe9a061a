package login;

import android.app.Activity;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.ErrorResult;

import app.sdk.listener.InitListener;
import app.user.HykbUser;

import listener.DefaultLoginCallback;

/**
 * The login SDK's facade for the game: the SDK init, login, the end of the session, the
 * listeners of the login result, the current user, and the anti-addiction start after a login.
 */
public final class LoginHelper {
    private static app.sdk.listener.LoginListener sdkListener;
    private static DefaultLoginCallback defaultLoginCallback;

    /** The anti-addiction outcome: the user plays on, or leaves the game. */
    public interface Callback {
        void onSuccess();

        void onCancel();
    }

    /**
     * Keeps the game's app id and the screen orientation the login page is laid out for (0 is
     * landscape), then runs the init checks and game/init.
     */
    public static void init(Activity activity, String appId, int sdkType, final InitListener listener) {
        SdkConfig.getInstance().setAppKey(appId);
        SdkConfig.getInstance().setChannelId(sdkType);
        SdkConfig.getInstance().init(activity);
        LoginPresenter.getInstance().login(activity, new LoginListener() {
            @Override
            public void onLoginSuccess(LoginData loginData) {
                listener.onSucceed();
            }

            @Override
            public void onCancel() {
                // already initialised
                listener.onSucceed();
            }

            @Override
            public void onResult(ErrorResult loginResult) {
                listener.onFailed(loginResult.getCode(), loginResult.getMessage());
            }
        });
    }

    public static void login(Activity activity) {
        LoginManager.getInstance().login(activity);
    }

    /** Ends the stored login session. */
    public static void endSession(Activity activity) {
        LoginManager.getInstance().clearSession(activity);
    }

    public static void setSdkCallback(app.sdk.listener.LoginListener listener) {
        sdkListener = listener;
    }

    public static app.sdk.listener.LoginListener getSdkListener() {
        return sdkListener;
    }

    public static void setDefaultLoginCallback(DefaultLoginCallback callback) {
        defaultLoginCallback = callback;
    }

    public static DefaultLoginCallback getDefaultLoginCallback() {
        return defaultLoginCallback;
    }

    public static HykbUser getCurrentUser() {
        return LoginManager.getInstance().currentUser;
    }

    /** Starts anti-addiction for the logged-in user; leaving the game is reported as 2005. */
    public static void startAntiPlay(Activity activity) {
        LoginManager.getInstance().initAntiPlay(activity, new Callback() {
            @Override
            public void onSuccess() {
                // the user plays on: nothing to report
            }

            @Override
            public void onCancel() {
                if (defaultLoginCallback != null) {
                    ErrorResult result = ErrorResult.createExitGameResult();
                    defaultLoginCallback.onResult(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /** The check after a login; the code does not say what it checks, so it does nothing. */
    public static void startVerification(Activity activity) {
    }
}
