/*
 * Process-wide static store for the current check session. PaidSdk.start writes it through init,
 * and the request builders, parser and managers read it.
 */
package sdk.paid;

import android.app.Activity;
import android.content.Context;

import com.m3839.sdk.common.SdkConfig;

import java.lang.ref.WeakReference;

public final class PaidState {
    public static String appId;
    public static String appKey;
    /**
     * The reference is weak, so it does not keep the activity alive. getActivity can return null
     * once the activity is collected, and throws NullPointerException if init never ran.
     */
    public static WeakReference<Activity> activityRef;
    public static int orientation;
    public static CheckCallback callback = null;
    public static Context appContext = null;

    public static Activity getActivity() {
        return activityRef.get();
    }

    public static void init(Activity activity, String id, String key, CheckCallback cb) {
        // SdkConfig receives the application context, not the activity.
        appContext = activity.getApplicationContext();
        SdkConfig.getInstance().setAppKey(id);
        SdkConfig.getInstance().init(appContext);
        activityRef = new WeakReference<>(activity);

        appId = id;
        appKey = key;
        // Every start resets the check screen's orientation to 1 (portrait).
        orientation = 1;
        callback = cb;
    }

    public static String getAppId() {
        return appId;
    }

    public static CheckCallback getCallback() {
        return callback;
    }

    public static int getAppOrientation() {
        return orientation;
    }

    public static String getAppKey() {
        return appKey;
    }
}
