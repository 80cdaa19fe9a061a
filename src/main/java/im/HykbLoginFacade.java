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
import callback.ValueCallback2;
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
        ImManager.getInstance().logout2(callback);
    }

    public static void registerSession(Activity context, final ActionCallback callback) {
        if(ClassUtil.isClassMissing(LOGIN_CLASS_NAME)) {
            return;
        }

        HykbImManager.setLoginCallback(new ActionCallback() {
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

    public static void loginByOneKey(Activity context, final ValueCallback2<UserInfo> callback) {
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


    public static void loginWithToken(String userId, String sign, ValueCallback2<UserInfo> callback) {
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
        FriendManager.deleteFriendApplication2(friendApplication, callback);
    }
    public static void updateUserInfo(String sessionToken, String appId, final ActionCallback callback) {
        SignalingHelper.rejectInvitation(sessionToken, appId, callback);
    }
    public static void queryOrderStatus(FriendApplication friendApplication, final ValueCallback2<OperationResult> callback) {
        FriendManager.refuseFriendApplication2(friendApplication, callback);
    }
    public static void queryMessages(String sessionToken, final ValueCallback2<UserInfo> callback) {
        UserManager.InstanceHolder.instance.fetchUserInfo(sessionToken, callback);
    }
    public static void queryLoginState(final ValueCallback2<FriendApplicationConverter> callback) {
        FriendManager.getFriendApplicationList2(callback);
    }
    public static void queryUserStatus(List<String> appId, final ValueCallback2<List<UserInfo>> callback) {
        UserManager.getUsersInfo2(appId, callback);
    }
    public static void queryGameInfo(FriendApplication friendApplication, final ValueCallback2<OperationResult> callback) {
        FriendManager.acceptFriendApplication2(friendApplication, callback);
    }
    public static String getSessionToken(String sessionToken, String appId, final ActionCallback callback) {
        return SignalingHelper.inviteUser(sessionToken, appId, callback);
    }
    public static void queryRoomInfo(String sessionToken, final ValueCallback2<UserStatus> callback) {
        UserManager.getUserStatus2(sessionToken, callback);
    }
    public static void queryRoomList(List<String> appId, final ValueCallback2<List<UserStatus>> callback) {
        UserManager.getUsersStatus(appId, callback);
    }
    public static void queryUsers(List<String> applyUserID, final ValueCallback2<List<OperationResult>> callback) {
        FriendManager.deleteFriends(applyUserID, callback);
    }
    public static void queryUserInfo(String applyUserID, String message, final ValueCallback2<OperationResult> callback) {
        FriendManager.addFriend2(applyUserID, message, callback);
    }
    public static void queryFriendApplications(final ValueCallback2<List<FriendInfo>> callback) {
        FriendManager.getFriendList2(callback);
    }
    public static void submitAuth(UserStatus userStatus, final ActionCallback callback) {
        UserManager.setSelfStatus2(userStatus, callback);
    }
    public static void fetchFriendList(String token, final ValueCallback2<List<FriendInfo>> callback) {
        FriendManager.searchFriends2(token, callback);
    }
    public static void sendVerifyCode(String token, String currentRenewTime, final ActionCallback callback) {
        SignalingHelper.cancelInvitation(token, currentRenewTime, callback);
    }
    public static void addFriendListener(final FriendListener callback) {
        HykbImManager.SingletonHolder.INSTANCE.addFriendshipListener(callback);
    }
    public static void addSignalingListener(final SignalingListener listener) {
        HykbImManager.SingletonHolder.INSTANCE.addSignalingListener2(listener);
    }
}
