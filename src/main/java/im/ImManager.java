/*
 * Singleton that drives setup and login of the IM SDK and keeps the session's user id and
 * signature. init stores a state listener and requests the game config over HTTP;
 * InitResponseHandler and InitCallback then call initSdk, which starts the SDK with the returned
 * app id and reports to that listener. Login config reaches login through UserLoginCallback; login
 * either reuses the cached profile or signs in to the SDK, and the outcome reaches loginCallback.
 */
package im;

import android.text.TextUtils;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.StatusCode;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import callback.ActionCallback;
import callback.ValueCallback;
import model.UserInfo;

public final class ImManager implements InitContract, LoginContract {
    public static final class InstanceHolder {
        public static final ImManager instance = new ImManager();
    }

    public InitModel initModel;
    public LoginModel loginModel;
    public String userId;
    public String userSig;
    public ValueCallback<UserInfo> loginCallback;
    public ImStateListener listener;

    public ImManager() {
        initModel = new InitModel(this);
        loginModel = new LoginModel(this);
    }

    /**
     * 获取ImManager单例
     */
    public static ImManager getInstance() {
        return ImManager.InstanceHolder.instance;
    }

    /**
     * The listener is stored before the request because InitCallback and initSdk read it to report
     * both outcomes.
     */
    public final void init(final ImStateListener callback) {
        this.listener = callback;
        initModel.request.requestInitConfig(new InitCallback(initModel));
    }

    public static void unInitSdk() {
        V2TIMManager.getInstance().unInitSDK();
    }

    @Override
    public final boolean isFinishing() {
        return false;
    }

    public final void initSdk(InitConfig data) {
        // A null config ends here without notifying the listener.
        if (data != null) {
            int sdkAppId = data.appId;
            V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
            sdkConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
            sdkConfig.setLogListener(new ImLogListener());

            // initSDK returns its result synchronously; false becomes onFailed with code -1.
            boolean success = V2TIMManager.getInstance().initSDK(SdkConfig.getInstance().getContext(), sdkAppId, sdkConfig);
            if (success) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onFailed(-1, "init failed");
                }
            }
        }
    }

    public final void login(LoginInfo loginInfo) {
        if (loginInfo != null) {
            // userSig is always replaced, but userId only when the new one is non-empty, so an
            // empty id from the server keeps the previous one.
            this.userSig = loginInfo.userSig;
            if (!TextUtils.isEmpty(loginInfo.getUserId())) {
                this.userId = loginInfo.getUserId();
            }

            boolean isEqualId = TextUtils.equals(userId, V2TIMManager.getInstance().getLoginUser());
            UserManager userManager = UserManager.InstanceHolder.instance;
            // The SDK sign-in is skipped only when three things hold: a profile is cached, the SDK
            // already reports this same user as logged in, and the id is non-empty. Otherwise a
            // full SDK login runs and ImLoginCallback fetches the profile afterwards.
            if (userManager.getUserInfo() != null && isEqualId && !TextUtils.isEmpty(userId)) {
                userManager.fetchUserInfo(userId, loginCallback);
            } else {
                V2TIMManager.getInstance().login(userId, userSig, new ImLoginCallback(this, userId));
            }
        }
    }

    @Override
    public final void onStatus(StatusCode status) {
    }

    public final void logout(final ActionCallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            // Session fields and the cached profile are cleared only on success; a failed logout
            // leaves them intact.
            public final void onSuccess() {
                userId = null;
                userSig = null;
                UserManager.InstanceHolder.instance.setUserInfo(null);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            public final void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    public final String getUserId() {
        return this.userId;
    }
}
