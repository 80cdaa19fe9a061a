/* Stand-in for the Tencent IM SDK (not served; needs native code): a friend request to send. */
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;
    int addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH;
    String addWording;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }
}
