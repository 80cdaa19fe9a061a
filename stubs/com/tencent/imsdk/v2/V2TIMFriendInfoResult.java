/* Stand-in for the Tencent IM SDK (not served; needs native code): a friend search hit. */
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    /** Each is in the other's friend list. */
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    final int relation;
    final V2TIMFriendInfo friendInfo;

    V2TIMFriendInfoResult(int relation, V2TIMFriendInfo friendInfo) {
        this.relation = relation;
        this.friendInfo = friendInfo;
    }

    public int getRelation() {
        return relation;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
