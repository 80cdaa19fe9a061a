package model;

import com.tencent.imsdk.v2.V2TIMFriendApplication;

/**
 * One friend request: the other user, the request's words, and its type (1 received, 2 sent).
 */
public class FriendApplication {
    public final String userId;
    public final String nickName;
    public final String addWording;
    public final int type;

    public FriendApplication(V2TIMFriendApplication application) {
        this.userId = application.getUserID();
        this.nickName = application.getNickname();
        this.addWording = application.getAddWording();
        this.type = application.getType();
    }

    public String getUserId() {
        return userId;
    }
}
