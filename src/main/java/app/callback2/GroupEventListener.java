package app.callback2;

import java.util.List;

/**
 * Group events identify the group by groupChatId; join and message events carry only the sender's
 * details.
 */
public interface GroupEventListener {

    void onMessageReceived(String userName, String userId, String userAvatarURL, List<String> content, String time);
    void onGroupJoined(String userName, String userId, String userAvatarURL);
    void onMembersChanged(String groupChatId, List<String> membersId);
    void onGroupInfoChanged(String groupChatId,String groupName,String groupAvatarURL);
    void onGroupDismissed(String groupChatId, String groupName, String groupAvatarURL);
}
