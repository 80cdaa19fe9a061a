/*
 * Singleton that sets up the shared SDK config and the IM layer, then bridges Tencent IM SDK
 * (V2TIM) callbacks to the app's own listener interfaces. initSdk stores the app key and SDK type
 * in SdkConfig before starting ImManager, whose result goes to the most recent InitCallback. Each
 * add method wraps the caller's listener in an inner adapter that logs events and forwards them,
 * converting V2TIM lists with ListConverter where needed. releaseListeners unregisters all three
 * adapters and uninitialises ImManager. Self-info callbacks also keep UserManager's cached user
 * info current.
 */
package im;

import android.content.Context;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.LogUtil;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;

import callback.ActionCallback;
import callback.FriendListener;
import callback.ImSdkListener;
import callback.InitCallback;
import callback.SignalingListener;

import java.util.List;

public final class HykbImManager {
    /**
     * Adapters currently tracked as registered with V2TIM, kept so they can be removed later. Each
     * is null until its add method runs and again after releaseListeners.
     */
    public FriendListenerImpl friendListener;
    public SignalingListenerImpl signalingListener;
    public ImSdkListenerImpl imSdkListener;
    /**
     * Read when ImManager reports the init result, so a later initSdk call changes which callback
     * hears an earlier init's outcome.
     */
    public InitCallback initCallback;

    /**
     * Holder idiom: INSTANCE is created on first access to SingletonHolder, under the JVM's
     * class-initialisation locking.
     */
    public static final class SingletonHolder {
        public static final HykbImManager INSTANCE = new HykbImManager();
    }

    /**
     * SdkConfig gets the app key and SDK type before its init, and ImManager.init runs last. The
     * application context is used, so the activity passed in is not held.
     */
    public void initSdk(Context context, String appId, int sdkType, final InitCallback callback) {
        this.initCallback = callback;
        SdkConfig.getInstance().setAppKey(appId);
        SdkConfig.getInstance().setSdkType(sdkType);
        SdkConfig.getInstance().init(context.getApplicationContext());
        ImManager.getInstance().init(new ImStateListener() {
            @Override
            public void onSuccess() {
                // The field is read at delivery time instead of being captured, so a cleared or
                // replaced callback is honoured.
                if (HykbImManager.this.initCallback != null) {
                    HykbImManager.this.initCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (HykbImManager.this.initCallback != null) {
                    HykbImManager.this.initCallback.onFailed(code, errMsg);
                }
            }
        });
    }

    /**
     * Removing the previous adapter first keeps at most one friendship adapter registered. On the
     * first call the field is still null and null is passed to removeFriendListener.
     */
    public void addFriendshipListener(final FriendListener listener) {
        V2TIMManager.getFriendshipManager().removeFriendListener(friendListener);
        friendListener = new FriendListenerImpl(listener);
        V2TIMManager.getFriendshipManager().addFriendListener(friendListener);
    }


    /**
     * The previous signaling adapter is not removed here. The field tracks only the newest one,
     * and that is the one releaseListeners removes.
     */
    public void addSignalingListener(final SignalingListener listener) {
        signalingListener = new SignalingListenerImpl(listener);
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
    }

    /**
     * As with signaling, an earlier SDK adapter stays registered; only the newest is tracked and
     * later removed.
     */
    public void addImSdkListener(final ImSdkListener listener) {
        imSdkListener = new ImSdkListenerImpl(listener);
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener);
    }

    /**
     * Each adapter is removed before its field is cleared, because removal needs the registered
     * instance. ImManager is uninitialised last. Fields are still null here for any add method
     * that was never called.
     */
    public void releaseListeners() {
        V2TIMManager.getInstance().removeIMSDKListener(imSdkListener);
        V2TIMManager.getFriendshipManager().removeFriendListener(friendListener);
        V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
        signalingListener = null;
        friendListener = null;
        imSdkListener = null;
        ImManager.unInitSdk();
    }

    /**
     * Adapter for connection and session events. Connection changes are only logged. Being kicked
     * offline and signature expiry reach the app callback, and self-info updates refresh
     * UserManager's cache.
     */
    public final class ImSdkListenerImpl extends V2TIMSDKListener {
        public ImSdkListener callback;

        public ImSdkListenerImpl(ImSdkListener callback) {
            this.callback = callback;
        }

        @Override
        public void onConnectFailed(int code, String error) {
            LogUtil.info("V2TIMSDKListenerImpl", "TIM onConnectFailed code:" + code + ",error:" + error);
        }

        @Override
        public void onConnectSuccess() {
            LogUtil.info("V2TIMSDKListenerImpl", "TIM onConnectSuccess");
        }

        @Override
        public void onConnecting() {
            LogUtil.info("V2TIMSDKListenerImpl", "TIM onConnecting");
        }

        @Override
        public void onKickedOffline() {
            LogUtil.info("V2TIMSDKListenerImpl", "onKickedOffline");

            if (callback != null) {
                callback.onKickedOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            LogUtil.info("V2TIMSDKListenerImpl", "onUserSigExpired");
            // The cached user info is cleared before the app is told, so the callback sees no
            // stale profile.
            UserManager.InstanceHolder.instance.setUserInfo(null);
            if (callback != null) {
                callback.onUserSigExpired();
            }
        }

        @Override
        public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
            // Logging calls info.toString(), so a non-null info is expected here.
            LogUtil.info("HykbIMManager", "onSelfInfoUpdated info = " + info.toString());
            UserManager.InstanceHolder.instance.setUserInfo(info);
        }

        /**
         * Status and profile changes of other users are not handled.
         */
        @Override
        public void onUserStatusChanged(List<V2TIMUserStatus> statusList) {
        }

        @Override
        public void onUserInfoChanged(List<V2TIMUserFullInfo> infoList) {
        }
    }

    /**
     * Forwards each signaling event, with its arguments unchanged, to the app listener after
     * logging the invite id, the peer and the data. With a null listener, events are only logged.
     */
    public final class SignalingListenerImpl extends V2TIMSignalingListener {
        public SignalingListener callback;

        public SignalingListenerImpl(SignalingListener callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveNewInvitation(String inviteID,
                                           String inviter,
                                           String groupID,
                                           List<String> inviteUserIDList,
                                           String data) {
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onReceiveNewInvitation inviteID = " + inviteID + ", inviter = " + inviter);
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onReceiveNewInvitation data = " + data);
            if (null != callback) {
                callback.onReceiveNewInvitation(inviteID, inviter, groupID, inviteUserIDList, data);
            }
        }

        @Override
        public void onInviteeAccepted(String inviteID,
                                      String invitee,
                                      String data) {
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onInviteeAccepted inviteID = " + inviteID + ", invitee = " + invitee);
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onInviteeAccepted data = " + data);
            if (null != callback) {
                callback.onInviteeAccepted(inviteID, invitee, data);
            }

        }

        @Override
        public void onInviteeRejected(String inviteID,
                                      String invitee,
                                      String data) {
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onInviteeRejected inviteID = " + inviteID + ", invitee = " + invitee);
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onInviteeRejected data = " + data);
            if (null != callback) {
                callback.onInviteeRejected(inviteID, invitee, data);
            }
        }

        @Override
        public void onInvitationCancelled(String inviteID,
                                          String inviter,
                                          String data) {
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onInvitationCancelled inviteID = " + inviteID + ", inviter = " + inviter);
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onInvitationCancelled data = " + data);
            if (null != callback) {
                callback.onInvitationCancelled(inviteID, inviter, data);
            }
        }

        @Override
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
            LogUtil.info("V2TIMSignalingListenerImpl", "jdoe onInvitationTimeout inviteID = " + inviteID);
            if (null != callback) {
                callback.onInvitationTimeout(inviteID, inviteeList);
            }
        }
    }

    /**
     * Forwards friend and application events. V2TIM application and friend lists are converted
     * with ListConverter, while deleted-id lists pass through as plain strings.
     */
    public final class FriendListenerImpl extends V2TIMFriendshipListener {
        public FriendListener callback;

        public FriendListenerImpl(FriendListener callback) {
            this.callback = callback;
        }

        @Override
        public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
            LogUtil.info("V2TIMFriendshipListenerImpl", "jdoe onFriendApplicationListAdded applicationList = " + applicationList);
            if (null != callback) {
                callback.onFriendApplicationAdded(ListConverter.convertApplications(applicationList));
            }
        }

        @Override
        public void onFriendApplicationListDeleted(List<String> userIDList) {
            LogUtil.info("V2TIMFriendshipListenerImpl", "jdoe onFriendApplicationListDeleted userIDList = " + userIDList);
            if (null != callback) {
                callback.onFriendApplicationDeleted(userIDList);
            }
        }

        /**
         * Read notifications are logged and then left to the base class; the app listener is not
         * told.
         */
        @Override
        public void onFriendApplicationListRead() {
            LogUtil.info("V2TIMFriendshipListenerImpl", "jdoe onFriendApplicationListRead");
            super.onFriendApplicationListRead();
        }

        /**
         * Friend info changes are neither logged nor forwarded, only passed to the base class.
         */
        @Override
        public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
            super.onFriendInfoChanged(infoList);
        }

        @Override
        public void onFriendListAdded(List<V2TIMFriendInfo> users) {
            LogUtil.info("V2TIMFriendshipListenerImpl", "jdoe onFriendListAdded");
            if (null != callback) {
                callback.onFriendAdded(ListConverter.convertFriends(users));
            }
        }

        @Override
        public void onFriendListDeleted(List<String> userIDList) {
            LogUtil.info("V2TIMFriendshipListenerImpl", "jdoe onFriendListDeleted");
            if (null != callback) {
                callback.onFriendDeleted(userIDList);
            }
        }
    }

    /**
     * Static, so it works without going through the singleton; ImManager's instance performs the
     * logout.
     */
    public static void logout(ActionCallback callback) {
        ImManager.getInstance().logout(callback);
    }

    /**
     * True only for V2TIM_STATUS_LOGINED; the logging-in and logged-out states both give false.
     */
    public static boolean isImLoggedIn() {
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        return loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED;
    }
}
