/* Stand-in for the Tencent IM SDK (not served; needs native code): a friend, with the friend's profile. */
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    final V2TIMUserFullInfo profile;

    V2TIMFriendInfo(V2TIMUserFullInfo profile) {
        this.profile = profile;
    }

    public String getUserID() {
        return profile.userID;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return profile;
    }
}
