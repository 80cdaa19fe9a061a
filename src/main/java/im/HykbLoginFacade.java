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
    private final static String LOGIN_CLASS_NAME = "login.LoginHelper";
    public static void initIm(Activity context, String appId, int sdkType, final InitCallback callback) {
        HykbImManager.SingletonHolder.INSTANCE.initSdk(context, appId, sdkType, callback);
    }

    // Initialises the login SDK first, then the IM SDK with sdk type 0.
    public static void init(Activity context, String appId, int sdkType, final InitCallback callback) {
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
                if (callback != null) {
                    callback.onFailed(code, errMsg);
                }
            }
        });
    }

    public static void addImListener(final ImSdkListener listener) {
        HykbImManager.SingletonHolder.INSTANCE.addImSdkListener(listener);
    }

    public static void disposeIm() {
        HykbImManager.SingletonHolder.INSTANCE.releaseListeners();
    }

    public static boolean isLoggedIn() {
        return HykbImManager.isImLoggedIn();
    }

    public static void logoutIm(ActionCallback callback) {
        ImManager.getInstance().logout(callback);
    }

    public static void registerSession(Activity context, final ActionCallback callback) {
        if(ClassUtil.isClassMissing(LOGIN_CLASS_NAME)) {
            return;
        }

        HykbImManager.logout(new ActionCallback() {
            @Override
            public void onSuccess() {
                LoginHelper.startSession(context);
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


    public static void loginWithToken(String userId, String sign, ValueCallback<UserInfo> callback) {
        ImManager manager = ImManager.getInstance();
        manager.userId = userId;
        manager.loginCallback = callback;
        LoginModel loginModel = manager.loginModel;
        loginModel.request.requestLoginConfig(userId, sign, new UserLoginCallback(loginModel));
    }

    public static void verifyAccount (String sessionToken, String appId, final ActionCallback callback) {
        SignalingHelper.acceptInvitation(sessionToken, appId, callback);
    }
    public static void payOrder(FriendApplication friendApplication, final ActionCallback callback) {
        FriendManager.deleteFriendApplication(friendApplication, callback);
    }
    public static void updateUserInfo(String sessionToken, String appId, final ActionCallback callback) {
        SignalingHelper.rejectInvitation(sessionToken, appId, callback);
    }
    public static void queryOrderStatus(FriendApplication friendApplication, final ValueCallback<OperationResult> callback) {
        FriendManager.refuseFriendApplication(friendApplication, callback);
    }
    public static void queryMessages(String sessionToken, final ValueCallback<UserInfo> callback) {
        UserManager.InstanceHolder.instance.fetchUserInfo(sessionToken, callback);
    }
    public static void queryLoginState(final ValueCallback<FriendApplicationConverter> callback) {
        FriendManager.getFriendApplicationList(callback);
    }
    public static void queryUserStatus(List<String> appId, final ValueCallback<List<UserInfo>> callback) {
        UserManager.getUsersInfo(appId, callback);
    }
    public static void queryGameInfo(FriendApplication friendApplication, final ValueCallback<OperationResult> callback) {
        FriendManager.acceptFriendApplication(friendApplication, callback);
    }
    public static String getSessionToken(String sessionToken, String appId, final ActionCallback callback) {
        return SignalingHelper.inviteUser(sessionToken, appId, callback);
    }
    public static void queryRoomInfo(String sessionToken, final ValueCallback<UserStatus> callback) {
        UserManager.getUserStatus(sessionToken, callback);
    }
    public static void queryRoomList(List<String> appId, final ValueCallback<List<UserStatus>> callback) {
        UserManager.getUsersStatus(appId, callback);
    }
    public static void queryUsers(List<String> applyUserID, final ValueCallback<List<OperationResult>> callback) {
        FriendManager.deleteFriends(applyUserID, callback);
    }
    public static void queryUserInfo(String applyUserID, String message, final ValueCallback<OperationResult> callback) {
        FriendManager.addFriend(applyUserID, message, callback);
    }
    public static void queryFriendApplications(final ValueCallback<List<FriendInfo>> callback) {
        FriendManager.getFriendList(callback);
    }
    public static void submitAuth(UserStatus userStatus, final ActionCallback callback) {
        UserManager.setSelfStatus(userStatus, callback);
    }
    public static void fetchFriendList(String token, final ValueCallback<List<FriendInfo>> callback) {
        FriendManager.searchFriends(token, callback);
    }
    public static void sendVerifyCode(String token, String currentRenewTime, final ActionCallback callback) {
        SignalingHelper.cancelInvitation(token, currentRenewTime, callback);
    }
    public static void addFriendListener(final FriendListener callback) {
        HykbImManager.SingletonHolder.INSTANCE.addFriendshipListener(callback);
    }
    public static void addSignalingListener(final SignalingListener listener) {
        HykbImManager.SingletonHolder.INSTANCE.addSignalingListener(listener);
    }
}
