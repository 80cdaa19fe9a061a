package org.renvora.sdk.pf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.m3839.sdk.common.bean.ErrorResult;

import org.json.JSONObject;
import org.renvora.sdk.Helper.SdkHelper;

import app.sdk.listener.InitListener;
import app.user.HykbUser;
import listener.DefaultLoginCallback;
import login.LoginCallback;
import login.LoginHelper;
import login.LoginManager;
import login.LoginPresenter;

/**
 * The game's login channel over the platform's SDK: init runs the SDK init with the app id of the
 * manifest's meta-data "app_id", login the platform login, silenceLogin the quick-play login and
 * logout the end of the session; the results reach the game through SdkHelper.
 */
public class LoginChannel extends SdkChannel implements DefaultLoginCallback {
    private final Activity activity;

    public LoginChannel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        String appId = SdkHelper.getMetaDataWithApplication(activity, "app_id");
        // the login page's layout: 1 portrait, 0 landscape
        int orientation = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
        LoginHelper.setDefaultLoginCallback(this);
        LoginHelper.init(activity, appId, orientation, new InitListener() {
            @Override
            public void onSucceed() {
                Log.v(SdkHelper.TAG, "SDK初始化成功");
            }

            @Override
            public void onFailed(int code, String errMsg) {
                Log.e(SdkHelper.TAG, "SDK初始化失败 " + code + " " + errMsg);
            }
        });
    }

    @Override
    public void login() {
        LoginHelper.login(activity);
    }

    @Override
    public void silenceLogin() {
        LoginManager.getInstance().startLogin(activity, new LoginCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                // anti-addiction starts as after any login
                LoginManager.getInstance().stopAntiPlayCountdown();
                LoginHelper.startAntiPlay(activity);
                SdkHelper.nativeSilenceLoginSuccess(toJson(LoginHelper.getCurrentUser()));
            }

            @Override
            public void onFailure(ErrorResult result) {
                SdkHelper.nativeSilenceLoginFail();
            }
        });
    }

    @Override
    public void logout() {
        LoginHelper.endSession(activity);
        SdkHelper.nativeLogoutSuccess("");
    }

    /** The login's result: the user, or the failure's code. */
    @Override
    public void onResult(boolean success, int code, HykbUser user) {
        if (success) {
            SdkHelper.nativeLoginSuccess(toJson(user));
        } else {
            SdkHelper.nativeLoginFail(String.valueOf(code));
        }
    }

    /** The login-limit dialog's choice (exit the game, real-name) ends the login. */
    @Override
    public void onResult(int code, String msg) {
        SdkHelper.nativeLoginFail(msg);
    }

    private static String toJson(HykbUser user) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", user.getUserId());
            json.put("nick", user.getNick());
            json.put("type", user.getType());
            json.put("token", user.getToken());
            json.put("accessToken", user.getAccessToken());
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    @Override
    public void postEvent(String key, String value) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    /** Play time counts again. */
    @Override
    public void onResume() {
        LoginManager.getInstance().antiPlayPresenter.startTask();
    }

    /** Play time stops counting while the game is away. */
    @Override
    public void onPause() {
        LoginManager.getInstance().antiPlayPresenter.stopTask();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestory() {
        onDestroy();
    }

    /** Results still on their way reach no one. */
    @Override
    public void onDestroy() {
        LoginManager.getInstance().reset();
        LoginManager.getInstance().clearAntiPlayReferences();
        LoginPresenter.getInstance().release();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void clear(String activity_class) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
    }
}
