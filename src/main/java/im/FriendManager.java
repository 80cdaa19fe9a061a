/*
 * Static wrappers around the IM SDK's friendship manager. They turn SDK callbacks into the app's
 * ValueCallback and ActionCallback types, and SDK result objects into FriendInfo,
 * FriendApplicationConverter and OperationResult values. Each method, unless addFriend rejects its
 * input first, starts one asynchronous SDK call and returns at once; the result arrives later
 * through the passed callback, and inside the SDK handlers a null callback is skipped. addFriend
 * alone validates locally, checking wording length and the logged-in user's own id read from the
 * ImManager singleton. Adding and deleting friends both use the both-way friend type.
 */
package im;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendSearchParam;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;
import callback.ValueCallback;
import model.FriendApplication;
import model.FriendApplicationConverter;
import model.FriendInfo;
import model.FriendInfoConverter;
import model.OperationResult;

public final class FriendManager {

    /**
     * Matches the single keyword against nickname and user ID only, not remarks. Only results
     * whose relation is both-way are reported, so the list can be shorter than what the SDK
     * returned.
     */
    public static void searchFriends(final String keyword, final ValueCallback<List<FriendInfo>> callback) {
        V2TIMFriendSearchParam param = new V2TIMFriendSearchParam();
        List<String> keywordList = new ArrayList<String>();
        keywordList.add(keyword);
        param.setKeywordList(keywordList);
        param.setSearchNickName(true);
        param.setSearchUserID(true);
        param.setSearchRemark(false);
        V2TIMManager.getFriendshipManager().searchFriends(param, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                List<FriendInfo> friendInfoList = new ArrayList<>();
                // A null or empty SDK result is not an error: the caller still gets onSuccess with
                // an empty list.
                if (v2TIMFriendInfoResults != null && !v2TIMFriendInfoResults.isEmpty()) {
                    for (int i = 0; i < v2TIMFriendInfoResults.size(); i++) {
                        V2TIMFriendInfoResult v2TIMFriendInfoResult = v2TIMFriendInfoResults.get(i);
                        // 3: 互为好友
                        if (v2TIMFriendInfoResult != null && v2TIMFriendInfoResult.getRelation() == V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY) {
                            // Null entries and one-way relations are skipped before conversion,
                            // and each kept entry gets a fresh converter.
                            FriendInfo friendInfo = new FriendInfoConverter().convert(v2TIMFriendInfoResult.getFriendInfo());
                            friendInfoList.add(friendInfo);
                        }
                    }
                }
                if (callback != null) {
                    callback.onSuccess(friendInfoList);
                }
            }
        });
    }

    /**
     * The SDK's application result is wrapped by FriendApplicationConverter.convert. That
     * conversion runs only when a callback is present, so a null callback makes the request and
     * does nothing more.
     */
    public static void getFriendApplicationList(ValueCallback<FriendApplicationConverter> callback) {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                if (callback != null) {
                    FriendApplicationConverter applications = FriendApplicationConverter.convert(v2TIMFriendApplicationResult);
                    callback.onSuccess(applications);
                }
            }
        });
    }

    /**
     * Rejections are reported synchronously through onError with codes 600001 and 600002 before
     * the SDK is contacted. Only when both checks pass is an add request sent, with the wording
     * attached.
     */
    public static void addFriend(String userId, String addWording, ValueCallback<OperationResult> callback) {
        // Length counts Java chars, so a 31-character wording is rejected while exactly 30 passes;
        // null or empty wording skips the check.
        if (!TextUtils.isEmpty(addWording) && addWording.length() > 30) {
            // 添加词条不能超过30字
            callback.onError(600001, "addWord Text cannot exceed 30 words ");
            return;
        }

        // TextUtils.equals treats two nulls as equal, so a null target with no stored id is
        // rejected here as well.
        if (TextUtils.equals(ImManager.getInstance().getUserId(), userId)) {
            // 不能添加自己为好友
            callback.onError(600002, "you cannot add yourself");
            return;
        }

        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
        // Uses the both-way type, the same type deleteFriends passes when removing friends.
        application.setAddType(V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH);
        application.setAddWording(addWording);
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                // A null operation result produces no callback at all, neither success nor error.
                if (v2TIMFriendOperationResult != null) {
                    OperationResult operationResult = new OperationResult(v2TIMFriendOperationResult.getUserID(), v2TIMFriendOperationResult.getResultCode(), v2TIMFriendOperationResult.getResultInfo());
                    if (callback != null) {
                        callback.onSuccess(operationResult);
                    }
                }
            }
        });
    }

    /**
     * Only getUserId of the FriendApplication is read. The SDK's user id, result code and result
     * info are passed through in an OperationResult rather than turned into onError.
     */
    public static void acceptFriendApplication(final FriendApplication friendApplication, final ValueCallback<OperationResult> callback) {
        // 1: 同意并添加对方为好友
        V2TIMManager.getFriendshipManager().acceptFriendApplication(friendApplication.getUserId(), 1, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                OperationResult operationResult = new OperationResult(v2TIMFriendOperationResult.getUserID(), v2TIMFriendOperationResult.getResultCode(), v2TIMFriendOperationResult.getResultInfo());
                if (callback != null) {
                    callback.onSuccess(operationResult);
                }
            }
        });
    }

    /**
     * Same flow as acceptFriendApplication, but refuses the application. The SDK's result code
     * still arrives inside the OperationResult through onSuccess.
     */
    public static void refuseFriendApplication(final FriendApplication friendApplication, final ValueCallback<OperationResult> callback) {
        V2TIMManager.getFriendshipManager().refuseFriendApplication(friendApplication.getUserId(), new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                OperationResult operationResult = new OperationResult(v2TIMFriendOperationResult.getUserID(), v2TIMFriendOperationResult.getResultCode(), v2TIMFriendOperationResult.getResultInfo());
                if (callback != null) {
                    callback.onSuccess(operationResult);
                }
            }
        });
    }

    /**
     * Removes the pending application record for that user's id; success carries no value, hence
     * the ActionCallback.
     */
    public static void deleteFriendApplication(final FriendApplication friendApplication, final ActionCallback callback) {
        V2TIMManager.getFriendshipManager().deleteFriendApplication(friendApplication.getUserId(), new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Fetches the whole friend list and converts it with ListConverter.convertFriends, only when a
     * callback is present.
     */
    public static void getFriendList(ValueCallback<List<FriendInfo>> callback) {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                if (callback != null) {
                    List<FriendInfo> friendList = ListConverter.convertFriends(v2TIMFriendInfos);
                    callback.onSuccess(friendList);
                }
            }
        });
    }

    /**
     * Removes every id in the list with one SDK call using the both-way type. The SDK's per-user
     * results are converted by ListConverter.toOperationResults, and only the SDK's own onError
     * reaches the caller's onError.
     */
    public static void deleteFriends(final List<String> userId, final ValueCallback<List<OperationResult>> callback) {
        V2TIMManager.getFriendshipManager().deleteFromFriendList(userId, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                if (callback != null) {
                    List<OperationResult> operationResults = ListConverter.toOperationResults(v2TIMFriendOperationResults);
                    callback.onSuccess(operationResults);
                }
            }
        });
    }
}
