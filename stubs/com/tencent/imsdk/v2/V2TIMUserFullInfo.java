/* Stand-in for the Tencent IM SDK (not served; needs native code): a user's profile. */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    final String userID;
    final String nickName;

    V2TIMUserFullInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public String toString() {
        return "V2TIMUserFullInfo{userID=" + userID + ", nickName=" + nickName + "}";
    }
}
