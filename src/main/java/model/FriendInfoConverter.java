package model;

import com.tencent.imsdk.v2.V2TIMFriendInfo;

/**
 * Makes the game's FriendInfo from the IM SDK's.
 */
public class FriendInfoConverter {
    public FriendInfo convert(V2TIMFriendInfo info) {
        return new FriendInfo(info.getUserID(), info.getUserProfile().getNickName());
    }
}
