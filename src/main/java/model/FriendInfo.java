package model;

/**
 * A friend of the logged-in IM user.
 */
public class FriendInfo {
    public final String userId;
    public final String nickName;

    public FriendInfo(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }
}
