package model;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

/**
 * An IM user's profile, as the game gets it.
 */
public class UserInfo {
    public final String userId;
    public final String nickName;

    public UserInfo(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public static UserInfo from(V2TIMUserFullInfo info) {
        return new UserInfo(info.getUserID(), info.getNickName());
    }
}
