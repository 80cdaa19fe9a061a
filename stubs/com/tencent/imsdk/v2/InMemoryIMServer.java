/*
 * Stand-in for the Tencent IM service (its SDK is not served and needs native code): the server
 * side, in memory, for the clients in this process. It keeps the users that logged in (profile,
 * custom status), friendships (both ways), friend requests and invitations, and fires the
 * listeners of each online user's client as things happen. A client is a Connection, which
 * V2TIMManager extends: one an app; a host that runs two copies of the app shares this class and
 * every other one of this package but V2TIMManager. A user signature names the app, the user and
 * its expiry; the platform's server makes it with genUserSig. The error codes are the stand-in's own.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

public final class InMemoryIMServer {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_EXPIRED = 6206;
    static final int ERR_USER_SIG_INVALID = 70003;

    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    static final Map<String, String> customStatus = new HashMap<>();
    static final Map<String, Connection> online = new HashMap<>();
    static final Map<String, Set<String>> friends = new HashMap<>();
    static final List<Request> requests = new CopyOnWriteArrayList<>();

    private InMemoryIMServer() {
    }

    /** The signature a user logs in with, valid for expireSeconds. */
    public static String genUserSig(int sdkAppID, String userID, long expireSeconds) {
        String text = sdkAppID + ":" + userID + ":" + (System.currentTimeMillis() + expireSeconds * 1000);
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String message(int code) {
        switch (code) {
            case ERR_SDK_NOT_INITIALIZED: return "sdk not initialized";
            case ERR_SDK_NOT_LOGGED_IN: return "not logged in";
            case ERR_USER_SIG_EXPIRED: return "userSig expired";
            case ERR_USER_SIG_INVALID: return "userSig invalid";
            default: return "invalid parameters";
        }
    }

    static Set<String> friendsOf(String user) {
        Set<String> set = friends.get(user);
        if (set == null) friends.put(user, set = new LinkedHashSet<>());
        return set;
    }

    static Request request(String from, String to) {
        for (Request request : requests) {
            if (request.from.equals(from) && request.to.equals(to)) return request;
        }
        return null;
    }

    /** Fires an event on the listeners of the user's client, when the user is online. */
    static <L> void tell(String user, Function<Connection, List<L>> listeners, Consumer<L> event) {
        Connection connection = online.get(user);
        if (connection == null) return;
        for (L listener : listeners.apply(connection)) event.accept(listener);
    }

    static V2TIMUserStatus status(String user) {
        V2TIMUserStatus status = new V2TIMUserStatus();
        status.userID = user;
        status.statusType = online.containsKey(user) ? V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE : V2TIMUserStatus.V2TIM_USER_STATUS_UNLOGINED;
        status.setCustomStatus(customStatus.get(user));
        return status;
    }

    /** A friend request from one user to another. */
    static final class Request {
        final String from;
        final String to;
        final String wording;

        Request(String from, String to, String wording) {
            this.from = from;
            this.to = to;
            this.wording = wording;
        }

        /** The request as the given side of it sees it. */
        V2TIMFriendApplication seenBy(String user) {
            return user.equals(to)
                    ? new V2TIMFriendApplication(users.get(from), wording, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN)
                    : new V2TIMFriendApplication(users.get(to), wording, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT);
        }
    }

    /** One app's client: its SDK state, its login and its listeners. */
    public static class Connection {
        protected final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
        protected final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager(this);
        final List<V2TIMSDKListener> listeners = new CopyOnWriteArrayList<>();
        int sdkAppID;
        V2TIMSDKConfig config;
        String user;
        long expiry;

        public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
            if (sdkAppID <= 0) return false;
            this.sdkAppID = sdkAppID;
            this.config = config;
            log("initSDK sdkAppID:" + sdkAppID);
            for (V2TIMSDKListener listener : listeners) {
                listener.onConnecting();
                listener.onConnectSuccess();
            }
            return true;
        }

        public void unInitSDK() {
            leave();
            sdkAppID = 0;
        }

        public void addIMSDKListener(V2TIMSDKListener listener) {
            if (listener != null) listeners.add(listener);
        }

        public void removeIMSDKListener(V2TIMSDKListener listener) {
            listeners.remove(listener);
        }

        public void login(String userID, String userSig, V2TIMCallback callback) {
            if (sdkAppID == 0) {
                callback.onError(ERR_SDK_NOT_INITIALIZED, message(ERR_SDK_NOT_INITIALIZED));
                return;
            }
            long until = expiryOf(userSig, userID);
            if (until == 0 || until < System.currentTimeMillis()) {
                int code = until == 0 ? ERR_USER_SIG_INVALID : ERR_USER_SIG_EXPIRED;
                callback.onError(code, message(code));
                return;
            }
            leave();
            Connection other = online.put(userID, this);
            if (other != null) {
                // the user logged in elsewhere: the other client is put offline
                other.user = null;
                for (V2TIMSDKListener listener : other.listeners) listener.onKickedOffline();
            }
            user = userID;
            expiry = until;
            if (!users.containsKey(userID)) users.put(userID, new V2TIMUserFullInfo(userID, userID));
            log("login userID:" + userID);
            callback.onSuccess();
        }

        public void logout(V2TIMCallback callback) {
            if (sdkAppID == 0) {
                callback.onError(ERR_SDK_NOT_INITIALIZED, message(ERR_SDK_NOT_INITIALIZED));
                return;
            }
            log("logout userID:" + user);
            leave();
            callback.onSuccess();
        }

        public String getLoginUser() {
            return user;
        }

        public int getLoginStatus() {
            return refusal() == 0 ? V2TIMManager.V2TIM_STATUS_LOGINED : 3;
        }

        public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
            if (refused(callback)) return;
            List<V2TIMUserFullInfo> list = new ArrayList<>();
            for (String id : userIDList) {
                if (users.containsKey(id)) list.add(users.get(id));
            }
            callback.onSuccess(list);
        }

        public void getUserStatus(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
            if (refused(callback)) return;
            List<V2TIMUserStatus> list = new ArrayList<>();
            for (String id : userIDList) {
                if (users.containsKey(id)) list.add(status(id));
            }
            callback.onSuccess(list);
        }

        public void setSelfStatus(V2TIMUserStatus status, V2TIMCallback callback) {
            if (refused(callback)) return;
            customStatus.put(user, status.getCustomStatus());
            List<V2TIMUserStatus> changed = Collections.singletonList(status(user));
            List<String> told = new ArrayList<>(friendsOf(user));
            told.add(user);
            for (String id : told) tell(id, c -> c.listeners, l -> l.onUserStatusChanged(changed));
            callback.onSuccess();
        }

        /** The stand-in's error for a call that needs a logged-in user, or 0. */
        int refusal() {
            if (sdkAppID == 0) return ERR_SDK_NOT_INITIALIZED;
            if (user == null) return ERR_SDK_NOT_LOGGED_IN;
            if (System.currentTimeMillis() > expiry) {
                // the signature ran out while logged in
                leave();
                for (V2TIMSDKListener listener : listeners) listener.onUserSigExpired();
                return ERR_USER_SIG_EXPIRED;
            }
            return 0;
        }

        boolean refused(V2TIMCallback callback) {
            int code = refusal();
            if (code != 0) callback.onError(code, message(code));
            return code != 0;
        }

        boolean refused(V2TIMValueCallback<?> callback) {
            int code = refusal();
            if (code != 0) callback.onError(code, message(code));
            return code != 0;
        }

        private void leave() {
            if (user != null && online.get(user) == this) online.remove(user);
            user = null;
        }

        private long expiryOf(String userSig, String userID) {
            try {
                String[] parts = new String(Base64.getDecoder().decode(userSig), StandardCharsets.UTF_8).split(":");
                boolean fits = parts.length == 3 && parts[0].equals(String.valueOf(sdkAppID)) && parts[1].equals(userID);
                return fits ? Long.parseLong(parts[2]) : 0;
            } catch (RuntimeException e) {
                return 0;
            }
        }

        private void log(String text) {
            if (config != null && config.logListener != null && config.logLevel <= V2TIMSDKConfig.V2TIM_LOG_INFO) {
                config.logListener.onLog(V2TIMSDKConfig.V2TIM_LOG_INFO, text);
            }
        }
    }
}
