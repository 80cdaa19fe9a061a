/*
 * Holds the cached profile of the logged-in user in a singleton and wraps the SDK's profile and
 * status queries. fetchUserInfo answers from that cache when it matches the requested id;
 * otherwise it asks the SDK and stores the reply only if it belongs to ImManager's current user.
 * ImManager.login and ImLoginCallback use it to finish login, and ImManager's logout clears the
 * cache. The static methods never touch the cache: they convert SDK profiles and statuses into
 * UserInfo and UserStatus, and where they check, an empty reply becomes error -1.
 */
package im;

import android.text.TextUtils;
import android.util.Log;

import com.m3839.sdk.common.util.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;
import callback.ValueCallback;
import model.UserInfo;
import model.UserStatus;

public final class UserManager {
    /**
     * Null until a profile for the logged-in user has been fetched, and set back to null on
     * logout.
     */
    public V2TIMUserFullInfo userInfo;

    public UserManager() {
    }

    public static final class InstanceHolder {
        public static final UserManager instance = new UserManager();
    }

    public final void setUserInfo(final V2TIMUserFullInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final V2TIMUserFullInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * The cache answers only when four things hold: it is set, the requested id is non-empty, that
     * id equals the cached id, and a callback exists. With a null callback the SDK is queried
     * anyway, which can still refresh the cache.
     */
    public final void fetchUserInfo(final String userId, final ValueCallback<UserInfo> callback) {
        final V2TIMUserFullInfo info = this.userInfo;
        if (info != null && !TextUtils.isEmpty(userId) && userId.equals(info.getUserID()) && callback != null) {
            callback.onSuccess(UserInfo.from(this.userInfo));
        } else {
            // The SDK takes a list, so the single id is wrapped; only the first returned profile
            // is used.
            ArrayList<String> imUserIds = new ArrayList<>();
            imUserIds.add(userId);
            V2TIMManager.getInstance().getUsersInfo(imUserIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                public final void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    // An empty reply becomes error -1 with the requested id in the message, for
                    // example "user not found: u1" for id u1.
                    if (v2TIMUserFullInfos.isEmpty()) {
                        LogUtil.error("TIMUserManager", "get logined userInfo failed. list is empty");
                        if (callback != null) {
                            callback.onError(-1, "user not found: " + userId);
                        }
                    } else {
                        V2TIMUserFullInfo info = v2TIMUserFullInfos.get(0);
                        // only the logged-in user's own profile is kept
                        if (TextUtils.equals(info.getUserID(), ImManager.getInstance().getUserId())) {
                            setUserInfo(info);
                        }
                        LogUtil.info("TIMUserManager", info.toString());
                        if (callback != null) {
                            callback.onSuccess(UserInfo.from(info));
                        }
                    }
                }

                public final void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                    Log.e("TIMUserManager", "get logined userInfo failed. code : " + code + " desc : " + msg);
                }
            });
        }
    }


    /**
     * Looks up several users in one call; profiles are converted in the order the SDK returns
     * them, and none is cached.
     */
    public static void getUsersInfo(List<String> userIdList, final ValueCallback<List<model.UserInfo>> callback) {
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // An empty reply is error -1 naming the whole id list, not a success with an empty
                // list.
                if (v2TIMUserFullInfos.isEmpty()) {
                    Log.e("TIMUserManager", "get logined userInfo failed. list is empty");
                    if (callback != null) {
                        callback.onError(-1, "users not found: " + userIdList);
                    }
                } else {
                    Log.i("TIMUserManager", v2TIMUserFullInfos.size() + "");
                    List<model.UserInfo> userInfoList = new ArrayList<>();
                    for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                        V2TIMUserFullInfo info = v2TIMUserFullInfos.get(i);
                        userInfoList.add(model.UserInfo.from(info));
                    }
                    if (callback != null) {
                        callback.onSuccess(userInfoList);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
                Log.e("TIMUserManager", "get logined userInfo failed. code : " + code + " desc : " + desc);
            }
        });
    }


    /**
     * Wraps the single id in a list and maps only the first status into a UserStatus with id,
     * status type, custom status and online devices.
     */
    public static void getUserStatus(String userId, final ValueCallback<UserStatus> callback) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        V2TIMManager.getInstance().getUserStatus(userIdList, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> v2TIMUserStatusList) {
                // An empty reply is error -1, mirroring fetchUserInfo.
                if (v2TIMUserStatusList.isEmpty()) {
                    LogUtil.error("TIMUserManager", "get logined userStatus failed. list is empty");
                    if (callback != null) {
                        callback.onError(-1, "user not found: " + userId);
                    }
                } else {
                    V2TIMUserStatus info = v2TIMUserStatusList.get(0);
                    LogUtil.info("TIMUserManager", info.toString());
                    UserStatus userStatus = new UserStatus(info.getUserID(), info.getStatusType(), info.getCustomStatus(), info.getOnlineDevices());
                    if (callback != null) {
                        callback.onSuccess(userStatus);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }


    /**
     * Unlike getUserStatus, no empty check is made: the SDK's list goes to
     * ListConverter.toUserStatuses and then to onSuccess.
     */
    public static void getUsersStatus(List<String> userId, final ValueCallback<List<UserStatus>> callback) {
        V2TIMManager.getInstance().getUserStatus(userId, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> v2TIMUserStatusList) {
                if (callback != null) {
                    List<UserStatus> userStatusList = ListConverter.toUserStatuses(v2TIMUserStatusList);
                    callback.onSuccess(userStatusList);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * Only the custom status is copied into the SDK object; other fields of the given UserStatus
     * are not sent.
     */
    public static void setSelfStatus(UserStatus userStatus, final ActionCallback callback) {
        V2TIMUserStatus v2TIMUserStatus = new V2TIMUserStatus();
        v2TIMUserStatus.setCustomStatus(userStatus.getCustomStatus());
        V2TIMManager.getInstance().setSelfStatus(v2TIMUserStatus, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }
}
