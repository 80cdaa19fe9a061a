/*
 * Bridges the SDK login result to ImManager's loginCallback. Success fetches the logged-in user's
 * profile through the UserManager singleton, which then answers that callback; failure forwards
 * the SDK error unchanged.
 */
package im;

import com.tencent.imsdk.v2.V2TIMCallback;

import callback.ValueCallback;
import model.UserInfo;

public final class ImLoginCallback implements V2TIMCallback {
    public final String loginUserId;
    public final ImManager manager;

    public ImLoginCallback(ImManager manager, String userId) {
        this.manager = manager;
        this.loginUserId = userId;
    }

    @Override
    public final void onSuccess() {
        // loginCallback is read when the SDK answers, not when this object is built.
        UserManager.InstanceHolder.instance.fetchUserInfo(this.loginUserId, this.manager.loginCallback);
    }

    @Override
    public final void onError(int code, String desc) {
        final ValueCallback<UserInfo> loginCallback = manager.loginCallback;
        if (loginCallback != null) {
            loginCallback.onError(code, desc);
        }
    }
}
