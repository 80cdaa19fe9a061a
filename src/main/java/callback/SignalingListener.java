package callback;

import java.util.List;

/**
 * Invitation events: an invitation received, and the invitee's or inviter's answer to one.
 */
public interface SignalingListener {

    void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data);
    void onInviteeAccepted(String inviteID, String invitee, String data);
    void onInvitationTimeout(String inviteID, List<String> inviteeList);
    void onInviteeRejected(String inviteID, String invitee, String data);
    void onInvitationCancelled(String inviteID, String inviter, String data);
}
