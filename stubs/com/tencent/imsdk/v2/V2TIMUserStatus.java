/* Stand-in for the Tencent IM SDK (not served; needs native code): a user's online status and custom status. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMUserStatus {
    public static final int V2TIM_USER_STATUS_ONLINE = 1;
    public static final int V2TIM_USER_STATUS_UNLOGINED = 3;

    String userID;
    int statusType;
    String customStatus = "";

    public String getUserID() {
        return userID;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(String customStatus) {
        this.customStatus = customStatus == null ? "" : customStatus;
    }

    /** The user's other online devices: one login a user here, so none. */
    public List<String> getOnlineDevices() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "V2TIMUserStatus{userID=" + userID + ", statusType=" + statusType + ", customStatus=" + customStatus + "}";
    }
}
