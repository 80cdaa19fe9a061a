/*
 * Public entry point for the paid check. start validates its arguments, requires a config asset
 * and stores the session in PaidState. It then either opens HykbCheckActivity at once or first
 * fetches the paid type online. release resets the anti-play presenter and releases the session
 * manager.
 */
package sdk.paid;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.session.SessionManager;

import com.m3839.sdk.common.util.AssetUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.LoginInfoPrefs;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.ToastUtils;
import com.m3839.sdk.paid.ui.HykbCheckActivity;

public class PaidSdk {

    public static void start(Activity activity, String str, String str2, CheckCallback checkCallback) {
        // Checks run in order, and the first bad argument throws PaidSdkException. A missing asset
        // only shows a toast and returns before PaidState is touched.
        if (activity == null) {
            throw new PaidSdkException("The context cannot be null");
        } else if (TextUtils.isEmpty(str)) {
            throw new PaidSdkException("The AppId cannot be empty");
        } else if (TextUtils.isEmpty(str2)) {
            throw new PaidSdkException("The publicKey cannot be empty");
        } else if (checkCallback == null) {
            throw new PaidSdkException("The hykbcheckListener cannot be null");
        } else if (!AssetUtils.isAssetExists(activity, "hykb_paid.ini")) {
            ToastUtils.show(activity, "找不到该功能的配置文件，请查看SDK的接入文档");
        } else {
            PaidState.init(activity, str, str2, checkCallback);
            // When offline, or with a stored paid type of 0 or more, the screen opens directly.
            // Only an online start with a negative stored type runs the lookup, which saves the
            // type on success.
            if (!NetworkUtil.isNetworkConnected(activity) || LoginInfoPrefs.getPaidType(activity) >= 0) {
                launchCheckActivity(activity);
            } else {
                PaidCheckController.getInstance().start(activity, str);
            }
        }
    }

    public static void release() {
        PaidManager.getInstance().refreshAnti();
        SessionManager.getInstance().release();
    }

    public static void setDebug(boolean z) {
        LogUtil.setLogToLogcat(z);
    }

    private static void launchCheckActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HykbCheckActivity.class));
    }
}
