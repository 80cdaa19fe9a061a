package app.callback2;

import java.util.List;

import model.FriendApplication;
import model.FriendInfoConverter;

/**
 * Receives list results; each method delivers one kind of list.
 */
public interface ListResultListener {
    void onNamesReceived(List<String> names);
    void onGroupsReceived(List<FriendInfoConverter> groups);
    void onTagsReceived(List<String> tags);
    void onMembersReceived(List<FriendApplication> members);
}
