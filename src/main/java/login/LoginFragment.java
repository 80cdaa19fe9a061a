/*
 * A headless fragment that launches an external authorization activity as soon as it is created
 * and passes the result to the login presenter. startAuthorizeActivity needs the SDK app key;
 * without one it only logs an error. The activity is started with request code 1001.
 * onActivityResult ignores any other request code, and also any result that arrives while no
 * callback is set. All other results go to the presenter held by the LoginManager singleton.
 */
package login;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ToastUtils;

import app.sdk.core.CryptoUtil;

public final class LoginFragment extends Fragment {
    public LoginFragmentCallback callback;

    public void setCallback(LoginFragmentCallback callback) {
        this.callback = callback;
    }

    public void startAuthorizeActivity() {
        String sdkAppKey = SdkConfig.getInstance().getAppKey();
        // With no app key nothing is launched and no listener is notified, so the caller receives
        // no result for this attempt.
        if (TextUtils.isEmpty(sdkAppKey)) {
            LogUtil.error("login", "SDK\u672a\u8fdb\u884c\u521d\u59cb\u5316\u6216\u8005SDK\u521d\u59cb\u5316\u914d\u7f6e\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff01");
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.xmcy.hykb",
                    "com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity"));
            intent.putExtra("app_id", sdkAppKey);
            intent.putExtra("app_name", SdkConfig.getInstance().getGameName());
            intent.putExtra("app_icon", SdkConfig.getInstance().getGameIcon());
            String appSignatureSha1 = AppUtils.getAppSignatureSha1(getActivity());
            LogUtil.info("m3839", appSignatureSha1);
            // sign_info joins a fixed encoded prefix with the app's signature SHA-1, and the whole
            // string is then passed through CryptoUtil.decodeString.
            intent.putExtra("sign_info", CryptoUtil.decodeString(CryptoUtil.base64Decode("U0ZsTFFpdE1UMGRKVGcK") +
                    appSignatureSha1));
            intent.putExtra("user_info_sdk_quest", "login_from_purchasesdk");
            // Checking resolution first prevents the ActivityNotFoundException that
            // startActivityForResult would throw when no app handles the intent; in that case only
            // a toast appears.
            if (AppUtils.canResolveIntent(getActivity(), intent)) {
                startActivityForResult(intent, 1001);
            } else {
                ToastUtils.show("\u65e0\u6cd5\u5524\u8d77\u5feb\u7206app");
            }
        }
    }

    @Override // android.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAuthorizeActivity();
    }

    @Override // android.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginManager sets the callback right after adding the fragment, so a result that arrives
        // while it is still null is dropped.
        if (requestCode != 1001 || this.callback == null) {
            return;
        }
        LoginManager.getInstance().loginPresenter.onCheckLoginActivityResult(requestCode,
                resultCode, data);
    }

    @Override // android.app.Fragment, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public interface LoginFragmentCallback {
    }
}
