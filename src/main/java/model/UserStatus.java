package model;

import java.util.List;

/**
 * An IM user's online status (1 online, 2 offline, 3 logged out) and the custom status the user set.
 */
public class UserStatus {
    public final String userId;
    public final int statusType;
    public final String customStatus;
    public final List<String> onlineDevices;

    public UserStatus(String userId, int statusType, String customStatus, List<String> onlineDevices) {
        this.userId = userId;
        this.statusType = statusType;
        this.customStatus = customStatus;
        this.onlineDevices = onlineDevices;
    }

    public String getCustomStatus() {
        return customStatus;
    }
}
