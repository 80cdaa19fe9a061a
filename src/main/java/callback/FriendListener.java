package callback;

import java.util.List;

import model.FriendApplication;
import model.FriendInfo;

/**
 * Friend events; each method delivers one kind of list.
 */
public interface FriendListener {
    void onFriendApplicationDeleted(List<String> userIDList);
    void onFriendAdded(List<FriendInfo> users);
    void onFriendDeleted(List<String> userIDList);
    void onFriendApplicationAdded(List<FriendApplication> applicationList);
}
