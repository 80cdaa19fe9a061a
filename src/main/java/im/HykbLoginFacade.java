/*
 * Static entry point for the combined login and IM SDK. Calls that touch the login module first
 * check that login.LoginHelper is present and do nothing if it is not. init runs LoginHelper.init
 * and starts the IM layer only on success, and one-key login feeds the authenticated user id into
 * the IM login request. The remaining methods forward directly to FriendManager, UserManager,
 * SignalingHelper or the HykbImManager singleton.
 */
package im;

import android.app.Activity;

import app.sdk.listener.InitListener;
import app.sdk.listener.LoginListener;
import app.user.HykbUser;
import callback.ActionCallback;
import callback.FriendListener;
import callback.ImSdkListener;
import callback.InitCallback;
import callback.SignalingListener;
import callback.ValueCallback;
import com.m3839.sdk.common.util.ClassUtil;
import login.LoginHelper;
import model.FriendApplication;
import model.FriendApplicationConverter;
import model.FriendInfo;
import model.OperationResult;
import model.UserInfo;
import model.UserStatus;

import java.util.List;

public class HykbLoginFacade {
    /**
     * Checked by name before LoginHelper is touched, so a build without the login module returns
     * early instead of hitting a missing-class error.
     */
    private final static String LOGIN_CLASS_NAME = "login.LoginHelper";
    /**
     * Starts only the IM layer and skips login initialisation; init calls this after login init
     * succeeds.
     */
    public static void initIm(Activity context, String appId, int sdkType, final InitCallback callback) {
        HykbImManager.SingletonHolder.INSTANCE.initSdk(context, appId, sdkType, callback);
    }

    // Initialises the login SDK first, then the IM SDK with sdk type 0.
    public static void init(Activity context, String appId, int sdkType, final InitCallback callback) {
        // With the login class absent, the callback is never invoked, so the caller gets neither
        // success nor failure.
        if(ClassUtil.isClassMissing(LOGIN_CLASS_NAME)) {
            return;
        }

        LoginHelper.init(context, appId, sdkType, new InitListener() {
            @Override
            public void onSucceed() {
                HykbLoginFacade.initIm(context, appId, 0, callback);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                // Login failure is reported through the same InitCallback as IM failure, so only
                // the code and message tell the two stages apart.
                if (callback != null) {
                    callback.onFailed(code, errMsg);
                }
            }
        });
    }

    public static void addImListener(final ImSdkListener listener) {
        HykbImManager.SingletonHolder.INSTANCE.addImSdkListener(listener);
    }

    /**
     * Besides removing listeners, this also runs ImManager.unInitSdk through releaseListeners.
     */
    public static void disposeIm() {
        HykbImManager.SingletonHolder.INSTANCE.releaseListeners();
    }

    public static boolean isLoggedIn() {
        return HykbImManager.isImLoggedIn();
    }

    /**
     * Logs out of IM only. Unlike logout, it makes no class check and leaves the login module's
     * session alone.
     */
    public static void logoutIm(ActionCallback callback) {
        ImManager.getInstance().logout(callback);
    }

    /**
     * IM logout runs first. The login session is ended only after IM reports success, so after an
     * IM error the login session remains.
     */
    public static void logout(Activity context, final ActionCallback callback) {
        if(ClassUtil.isClassMissing(LOGIN_CLASS_NAME)) {
            return;
        }

        HykbImManager.logout(new ActionCallback() {
            @Override
            public void onSuccess() {
                LoginHelper.endSession(context);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                if (callback != null) {
                    callback.onError(code, errMsg);
                }
            }
        });
    }

    /**
     * Replaces the login SDK callback on each call, then starts login. Both a fresh login and a
     * refreshed session lead to the IM login with the user id and an empty sign.
     */
    public static void loginByOneKey(Activity context, final ValueCallback<UserInfo> callback) {
        if(ClassUtil.isClassMissing(LOGIN_CLASS_NAME)) {
            return;
        }

        LoginHelper.setSdkCallback(new LoginListener() {
            @Override
            public void onSuccess(HykbUser authInfo) {
                HykbLoginFacade.loginWithToken(authInfo.getUserId(), "", callback);
            }

            @Override
            public void onError(int code, String errMsg) {
                if(callback != null) {
                    callback.onError(code, errMsg);
                }
            }

            @Override
            public void onSessionRefreshed(HykbUser authInfo) {
                HykbLoginFacade.loginWithToken(authInfo.getUserId(), "", callback);
            }
        });

        LoginHelper.login(context);
    }


    /**
     * Stores the user id and result callback on the ImManager singleton before the request, so
     * they are in place when UserLoginCallback runs. A second call before the response overwrites
     * both.
     */
    public static void loginWithToken(String userId, String sign, ValueCallback<UserInfo> callback) {
        ImManager manager = ImManager.getInstance();
        manager.userId = userId;
        manager.loginCallback = callback;
        LoginModel loginModel = manager.loginModel;
        loginModel.request.requestLoginConfig(userId, sign, new UserLoginCallback(loginModel));
    }

    public static void acceptInvitation (String inviteID, String data, final ActionCallback callback) {
        SignalingHelper.acceptInvitation(inviteID, data, callback);
    }
    public static void deleteFriendApplication(FriendApplication friendApplication, final ActionCallback callback) {
        FriendManager.deleteFriendApplication(friendApplication, callback);
    }
    public static void rejectInvitation(String inviteID, String data, final ActionCallback callback) {
        SignalingHelper.rejectInvitation(inviteID, data, callback);
    }
    public static void refuseFriendApplication(FriendApplication friendApplication, final ValueCallback<OperationResult> callback) {
        FriendManager.refuseFriendApplication(friendApplication, callback);
    }
    /**
     * Goes through UserManager's instance, while the other UserManager calls here are static.
     */
    public static void getUserInfo(String userId, final ValueCallback<UserInfo> callback) {
        UserManager.InstanceHolder.instance.fetchUserInfo(userId, callback);
    }
    public static void getFriendApplicationList(final ValueCallback<FriendApplicationConverter> callback) {
        FriendManager.getFriendApplicationList(callback);
    }
    public static void getUsersInfo(List<String> userIdList, final ValueCallback<List<UserInfo>> callback) {
        UserManager.getUsersInfo(userIdList, callback);
    }
    public static void acceptFriendApplication(FriendApplication friendApplication, final ValueCallback<OperationResult> callback) {
        FriendManager.acceptFriendApplication(friendApplication, callback);
    }
    /**
     * Returns SignalingHelper's string result to the caller as it is.
     */
    public static String inviteUser(String inviteeUserID, String data, final ActionCallback callback) {
        return SignalingHelper.inviteUser(inviteeUserID, data, callback);
    }
    public static void getUserStatus(String userId, final ValueCallback<UserStatus> callback) {
        UserManager.getUserStatus(userId, callback);
    }
    public static void getUsersStatus(List<String> userIdList, final ValueCallback<List<UserStatus>> callback) {
        UserManager.getUsersStatus(userIdList, callback);
    }
    public static void deleteFriends(List<String> userIdList, final ValueCallback<List<OperationResult>> callback) {
        FriendManager.deleteFriends(userIdList, callback);
    }
    public static void addFriend(String userId, String addWording, final ValueCallback<OperationResult> callback) {
        FriendManager.addFriend(userId, addWording, callback);
    }
    public static void getFriendList(final ValueCallback<List<FriendInfo>> callback) {
        FriendManager.getFriendList(callback);
    }
    public static void setSelfStatus(UserStatus userStatus, final ActionCallback callback) {
        UserManager.setSelfStatus(userStatus, callback);
    }
    public static void searchFriends(String keyword, final ValueCallback<List<FriendInfo>> callback) {
        FriendManager.searchFriends(keyword, callback);
    }
    public static void cancelInvitation(String inviteID, String data, final ActionCallback callback) {
        SignalingHelper.cancelInvitation(inviteID, data, callback);
    }
    /**
     * Replaces any earlier friend adapter, so only one stays registered.
     */
    public static void addFriendListener(final FriendListener callback) {
        HykbImManager.SingletonHolder.INSTANCE.addFriendshipListener(callback);
    }
    /**
     * An earlier signaling adapter stays registered alongside the new one.
     */
    public static void addSignalingListener(final SignalingListener listener) {
        HykbImManager.SingletonHolder.INSTANCE.addSignalingListener(listener);
    }
}
