/* Stand-in for the Tencent IM SDK (not served; needs native code): what searchFriends looks for, and where. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendSearchParam {
    List<String> keywordList;
    boolean searchUserID;
    boolean searchNickName;
    boolean searchRemark;

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public void setSearchUserID(boolean searchUserID) {
        this.searchUserID = searchUserID;
    }

    public void setSearchNickName(boolean searchNickName) {
        this.searchNickName = searchNickName;
    }

    /** Remarks cannot be set here, so a remark never matches. */
    public void setSearchRemark(boolean searchRemark) {
        this.searchRemark = searchRemark;
    }
}
