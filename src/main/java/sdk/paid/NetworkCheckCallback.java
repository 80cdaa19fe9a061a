/*
 * Reacts to a host ping for the check activity. The result is moved onto the main thread, where
 * either the purchase check starts or the activity's dialog shows a network state.
 */
package sdk.paid;

import android.text.TextUtils;

import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.ThreadUtil;
import com.m3839.sdk.paid.ui.HykbCheckActivity;

public final class NetworkCheckCallback implements NetworkUtil.PingCallback {
    public final DomainSelector.CheckTarget callback;

    public NetworkCheckCallback(ActivityHolder activityHolder) {
        this.callback = activityHolder;
    }

    @Override
    public void onResult(final String str) {
        // Posting to the main thread lets both branches touch the activity and its dialog view,
        // which Android allows only on the UI thread, whichever thread the ping reported on.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (NetworkCheckCallback.this.callback != null) {
                    boolean zIsEmpty = TextUtils.isEmpty(str);
                    ActivityHolder activityHolder = (ActivityHolder) NetworkCheckCallback.this.callback;
                    // Any non-empty ping result starts the purchase check; an empty one shows
                    // the network row failed.
                    if (!zIsEmpty) {
                        HykbCheckActivity.runPurchaseCheck(activityHolder.activity);
                    } else {
                        activityHolder.activity.dialogView.updateNetworkState(2);
                    }
                }
            }
        });
    }
}
