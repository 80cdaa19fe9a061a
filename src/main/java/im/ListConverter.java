package im;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMUserStatus;

import java.util.ArrayList;
import java.util.List;

import model.FriendApplication;
import model.FriendInfo;
import model.FriendInfoConverter;
import model.OperationResult;
import model.UserStatus;

/**
 * Makes the game's lists from the IM SDK's.
 */
public final class ListConverter {

    public static List<FriendApplication> convertApplications(List<V2TIMFriendApplication> applications) {
        List<FriendApplication> list = new ArrayList<>();
        for (V2TIMFriendApplication application : applications) {
            list.add(new FriendApplication(application));
        }
        return list;
    }

    public static List<FriendInfo> convertFriends(List<V2TIMFriendInfo> friends) {
        List<FriendInfo> list = new ArrayList<>();
        FriendInfoConverter converter = new FriendInfoConverter();
        for (V2TIMFriendInfo friend : friends) {
            list.add(converter.convert(friend));
        }
        return list;
    }

    public static List<OperationResult> toOperationResults(List<V2TIMFriendOperationResult> results) {
        List<OperationResult> list = new ArrayList<>();
        for (V2TIMFriendOperationResult result : results) {
            list.add(new OperationResult(result.getUserID(), result.getResultCode(), result.getResultInfo()));
        }
        return list;
    }

    public static List<UserStatus> toUserStatuses(List<V2TIMUserStatus> statuses) {
        List<UserStatus> list = new ArrayList<>();
        for (V2TIMUserStatus status : statuses) {
            list.add(new UserStatus(status.getUserID(), status.getStatusType(), status.getCustomStatus(), status.getOnlineDevices()));
        }
        return list;
    }
}
