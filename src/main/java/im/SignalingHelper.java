/*
 * Static wrappers over the SDK signaling manager for sending, cancelling, accepting and rejecting
 * invitations. Each forwards its ids and data unchanged and maps the SDK's callback to the app's
 * ActionCallback, skipping a null callback. The invite ID returned by inviteUser is the inviteID
 * the other three calls take.
 */
package im;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import callback.ActionCallback;

public final class SignalingHelper {
    /**
     * 主动邀请指定用户
     * <p>
     *
     * @param inviteeUserID 被邀请者ID
     * @param data          邀请数据
     * @return 邀请 ID
     */
    public static String inviteUser(String inviteeUserID, String data, final ActionCallback callback) {
        // Self-invites are rejected locally with code 600003 and an empty string in place of an
        // invite ID. If no user id is stored and the invitee is null, the nulls compare equal and
        // this path is taken too.
        if (TextUtils.equals(ImManager.getInstance().getUserId(), inviteeUserID)) {
            // 无法邀请自己
            if (callback != null) {
                callback.onError(600003, "you cannot invite yourself");
            }
            return "";
        }
        // The invite ID is the SDK call's return value. The call passes true, no offline push info
        // and 60 as its fixed options.
        return V2TIMManager.getSignalingManager().invite(inviteeUserID, data, true, null, 60, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * 取消邀请
     * <p>
     *
     * @param inviteID 邀请id
     * @param data     取消时传递的data数据
     */
    public static void cancelInvitation(String inviteID, String data, final ActionCallback callback) {
        // Pure pass-through: no local check is made, so any validation of inviteID is left to the
        // SDK.
        V2TIMManager.getSignalingManager().cancel(inviteID, data, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * 接受邀请
     * <p>
     *
     * @param inviteID 邀请id
     * @param data     接受时传递的data数据
     */
    public static void acceptInvitation(String inviteID, String data, final ActionCallback callback) {
        // Same pass-through shape as cancelInvitation, with data sent along with the acceptance.
        V2TIMManager.getSignalingManager().accept(inviteID, data, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * 拒绝邀请
     * <p>
     *
     * @param inviteID 邀请id
     * @param data     拒绝时传递的data数据
     */
    public static void rejectInvitation(String inviteID, String data, final ActionCallback callback) {
        // Same pass-through shape; the SDK's error code and description reach onError unchanged.
        V2TIMManager.getSignalingManager().reject(inviteID, data, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
