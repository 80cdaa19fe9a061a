/*
 * Stand-in for the Tencent IM SDK's friendship calls (the SDK is not served and needs native
 * code): friends, friend requests and their events, kept by InMemoryIMServer. Friendships here
 * are always both ways.
 */
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.InMemoryIMServer.ERR_INVALID_PARAMETERS;
import static com.tencent.imsdk.v2.InMemoryIMServer.friendsOf;
import static com.tencent.imsdk.v2.InMemoryIMServer.request;
import static com.tencent.imsdk.v2.InMemoryIMServer.requests;
import static com.tencent.imsdk.v2.InMemoryIMServer.tell;
import static com.tencent.imsdk.v2.InMemoryIMServer.users;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMFriendshipManager {
    /** Result code of a friend request that waits for the other user's answer. */
    static final int PENDING = 30539;

    final List<V2TIMFriendshipListener> listeners = new CopyOnWriteArrayList<>();
    private final InMemoryIMServer.Connection connection;

    V2TIMFriendshipManager(InMemoryIMServer.Connection connection) {
        this.connection = connection;
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        listeners.remove(listener);
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (connection.refused(callback)) return;
        List<V2TIMFriendInfo> list = new ArrayList<>();
        for (String id : friendsOf(connection.user)) list.add(new V2TIMFriendInfo(users.get(id)));
        callback.onSuccess(list);
    }

    public void searchFriends(V2TIMFriendSearchParam param, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (connection.refused(callback)) return;
        List<V2TIMFriendInfoResult> list = new ArrayList<>();
        for (String id : friendsOf(connection.user)) {
            V2TIMUserFullInfo profile = users.get(id);
            for (String keyword : param.keywordList) {
                if (param.searchUserID && id.contains(keyword) || param.searchNickName && profile.nickName.contains(keyword)) {
                    list.add(new V2TIMFriendInfoResult(V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY, new V2TIMFriendInfo(profile)));
                    break;
                }
            }
        }
        callback.onSuccess(list);
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (connection.refused(callback)) return;
        String me = connection.user;
        String other = application.userID;
        if (!users.containsKey(other) || other.equals(me)) {
            callback.onError(ERR_INVALID_PARAMETERS, "no such user: " + other);
            return;
        }
        if (friendsOf(me).contains(other)) {
            callback.onSuccess(new V2TIMFriendOperationResult(other, 0, "already friends"));
            return;
        }
        InMemoryIMServer.Request old = request(me, other);
        if (old != null) requests.remove(old);
        InMemoryIMServer.Request sent = new InMemoryIMServer.Request(me, other, application.addWording);
        requests.add(sent);
        for (String id : new String[]{me, other}) {
            List<V2TIMFriendApplication> added = Collections.singletonList(sent.seenBy(id));
            tell(id, c -> c.friendshipManager.listeners, l -> l.onFriendApplicationListAdded(added));
        }
        callback.onSuccess(new V2TIMFriendOperationResult(other, PENDING, "waiting for the user's answer"));
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        if (connection.refused(callback)) return;
        List<V2TIMFriendApplication> list = new ArrayList<>();
        int incoming = 0;
        for (InMemoryIMServer.Request request : requests) {
            if (request.to.equals(connection.user)) incoming++;
            if (request.to.equals(connection.user) || request.from.equals(connection.user)) list.add(request.seenBy(connection.user));
        }
        // nothing here marks a request read, so each incoming one counts as unread
        callback.onSuccess(new V2TIMFriendApplicationResult(incoming, list));
    }

    /** Accepts the request that userID sent; both become friends whatever responseType asks. */
    public void acceptFriendApplication(String userID, int responseType, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (connection.refused(callback)) return;
        InMemoryIMServer.Request request = answer(userID, callback);
        if (request == null) return;
        friendsOf(request.from).add(request.to);
        friendsOf(request.to).add(request.from);
        for (String[] pair : new String[][]{{request.from, request.to}, {request.to, request.from}}) {
            List<V2TIMFriendInfo> added = Collections.singletonList(new V2TIMFriendInfo(users.get(pair[1])));
            tell(pair[0], c -> c.friendshipManager.listeners, l -> l.onFriendListAdded(added));
        }
        callback.onSuccess(new V2TIMFriendOperationResult(userID, 0, ""));
    }

    public void refuseFriendApplication(String userID, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (connection.refused(callback)) return;
        if (answer(userID, callback) != null) callback.onSuccess(new V2TIMFriendOperationResult(userID, 0, ""));
    }

    /** Deletes the request between this user and userID, whichever of them sent it. */
    public void deleteFriendApplication(String userID, V2TIMCallback callback) {
        if (connection.refused(callback)) return;
        InMemoryIMServer.Request request = request(userID, connection.user);
        if (request == null) request = request(connection.user, userID);
        if (request == null) {
            callback.onError(ERR_INVALID_PARAMETERS, "no friend request with " + userID);
            return;
        }
        remove(request);
        callback.onSuccess();
    }

    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (connection.refused(callback)) return;
        String me = connection.user;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (String id : userIDList) {
            boolean was = friendsOf(me).remove(id);
            friendsOf(id).remove(me);
            results.add(was ? new V2TIMFriendOperationResult(id, 0, "") : new V2TIMFriendOperationResult(id, ERR_INVALID_PARAMETERS, "not a friend"));
            if (!was) continue;
            deleted.add(id);
            tell(id, c -> c.friendshipManager.listeners, l -> l.onFriendListDeleted(Collections.singletonList(me)));
        }
        if (!deleted.isEmpty()) tell(me, c -> c.friendshipManager.listeners, l -> l.onFriendListDeleted(deleted));
        callback.onSuccess(results);
    }

    /** Takes the request userID sent to this user off the list, or reports that there is none. */
    private InMemoryIMServer.Request answer(String userID, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        InMemoryIMServer.Request request = request(userID, connection.user);
        if (request == null) {
            callback.onError(ERR_INVALID_PARAMETERS, "no friend request from " + userID);
        } else {
            remove(request);
        }
        return request;
    }

    private static void remove(InMemoryIMServer.Request request) {
        requests.remove(request);
        tell(request.from, c -> c.friendshipManager.listeners, l -> l.onFriendApplicationListDeleted(Collections.singletonList(request.to)));
        tell(request.to, c -> c.friendshipManager.listeners, l -> l.onFriendApplicationListDeleted(Collections.singletonList(request.from)));
    }
}
