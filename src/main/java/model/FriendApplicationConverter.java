package model;

import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;

import java.util.List;

import im.ListConverter;

/**
 * The friend-request list with its unread count.
 */
public class FriendApplicationConverter {
    public final int unreadCount;
    public final List<FriendApplication> applications;

    public FriendApplicationConverter(int unreadCount, List<FriendApplication> applications) {
        this.unreadCount = unreadCount;
        this.applications = applications;
    }

    public static FriendApplicationConverter convert(V2TIMFriendApplicationResult result) {
        return new FriendApplicationConverter(result.getUnreadCount(), ListConverter.convertApplications(result.getFriendApplicationList()));
    }
}
