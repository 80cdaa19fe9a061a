/*
 * Stand-in for the Tencent IM SDK's signaling calls (the SDK is not served and needs native
 * code): invitations between users, kept by InMemoryIMServer, with their events. An invitation
 * reaches the invitee only while online (no offline push here) and times out on the main looper.
 */
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.InMemoryIMServer.ERR_INVALID_PARAMETERS;
import static com.tencent.imsdk.v2.InMemoryIMServer.tell;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    static final Map<String, Invitation> invitations = new ConcurrentHashMap<>();

    final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();
    private final InMemoryIMServer.Connection connection;

    V2TIMSignalingManager(InMemoryIMServer.Connection connection) {
        this.connection = connection;
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    /** Invites one user; returns the invitation's id, or "" when it was not sent. */
    public String invite(String invitee, String data, boolean onlineUserOnly, Object offlinePushInfo, int timeout, V2TIMCallback callback) {
        if (connection.refused(callback)) return "";
        if (!InMemoryIMServer.users.containsKey(invitee)) {
            callback.onError(ERR_INVALID_PARAMETERS, "no such user: " + invitee);
            return "";
        }
        Invitation invitation = new Invitation(UUID.randomUUID().toString(), connection.user, invitee);
        invitations.put(invitation.id, invitation);
        List<String> invitees = Collections.singletonList(invitee);
        tell(invitee, c -> c.signalingManager.listeners, l -> l.onReceiveNewInvitation(invitation.id, invitation.inviter, "", invitees, data));
        if (timeout > 0) {
            invitation.timeout = () -> {
                if (invitations.remove(invitation.id) == null) return;
                for (String id : Arrays.asList(invitation.inviter, invitee)) {
                    tell(id, c -> c.signalingManager.listeners, l -> l.onInvitationTimeout(invitation.id, invitees));
                }
            };
            invitation.handler.postDelayed(invitation.timeout, timeout * 1000L);
        }
        callback.onSuccess();
        return invitation.id;
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        Invitation invitation = close(inviteID, true, callback);
        if (invitation == null) return;
        tell(invitation.invitee, c -> c.signalingManager.listeners, l -> l.onInvitationCancelled(inviteID, invitation.inviter, data));
        callback.onSuccess();
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        Invitation invitation = close(inviteID, false, callback);
        if (invitation == null) return;
        tell(invitation.inviter, c -> c.signalingManager.listeners, l -> l.onInviteeAccepted(inviteID, invitation.invitee, data));
        callback.onSuccess();
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        Invitation invitation = close(inviteID, false, callback);
        if (invitation == null) return;
        tell(invitation.inviter, c -> c.signalingManager.listeners, l -> l.onInviteeRejected(inviteID, invitation.invitee, data));
        callback.onSuccess();
    }

    /** Ends an open invitation of this user (as its inviter or its invitee), or reports why it can't. */
    private Invitation close(String inviteID, boolean asInviter, V2TIMCallback callback) {
        if (connection.refused(callback)) return null;
        Invitation invitation = inviteID == null ? null : invitations.get(inviteID);
        if (invitation == null || !connection.user.equals(asInviter ? invitation.inviter : invitation.invitee)) {
            callback.onError(ERR_INVALID_PARAMETERS, "no open invitation " + inviteID);
            return null;
        }
        invitations.remove(inviteID);
        if (invitation.timeout != null) invitation.handler.removeCallbacks(invitation.timeout);
        return invitation;
    }

    static final class Invitation {
        final String id;
        final String inviter;
        final String invitee;
        final Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeout;

        Invitation(String id, String inviter, String invitee) {
            this.id = id;
            this.inviter = inviter;
            this.invitee = invitee;
        }
    }
}
