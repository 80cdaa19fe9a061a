/* Stand-in for the Tencent IM SDK (not served; needs native code): a friend request, as one side sees it. */
package com.tencent.imsdk.v2;

public class V2TIMFriendApplication {
    /** A request another user sent to this one. */
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    /** A request this user sent. */
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;

    final String userID;
    final String nickname;
    final String addWording;
    final int type;

    V2TIMFriendApplication(V2TIMUserFullInfo other, String addWording, int type) {
        this.userID = other.userID;
        this.nickname = other.nickName;
        this.addWording = addWording;
        this.type = type;
    }

    /** The other user of the request. */
    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddWording() {
        return addWording;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "V2TIMFriendApplication{userID=" + userID + ", type=" + type + ", addWording=" + addWording + "}";
    }
}
