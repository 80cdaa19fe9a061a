/*
 * Singleton that runs the online paid-type lookup. start stores the activity and asks the
 * presenter's loader for the type, CheckResultListener calls back, and showResult saves the type
 * and opens HykbCheckActivity. showResult and the failure path both use the stored activity, so
 * start must run first.
 */
package sdk.paid;

import android.app.Activity;
import android.content.Intent;

import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.util.LoginInfoPrefs;
import com.m3839.sdk.paid.ui.HykbCheckActivity;

public final class PaidCheckController implements PaidView {
    public Activity activity;
    public CheckPresenter presenter = new CheckPresenter(this);

    public static final class Holder {

        /**
         * Holder idiom: the instance, with its presenter and loader, is created on the first
         * getInstance call.
         */
        public static final PaidCheckController INSTANCE = new PaidCheckController();
    }

    public static PaidCheckController getInstance() {
        return Holder.INSTANCE;
    }

    public final void showResult(int i) {
        LoginInfoPrefs.setPaidType(this.activity, i);
        this.activity.startActivity(new Intent(this.activity, HykbCheckActivity.class));
    }

    public final void start(Activity activity, String str) {
        this.activity = activity;
        CheckPresenter checkPresenter = this.presenter;
        checkPresenter.loader.loadPaidInfo(str, new CheckResultListener(checkPresenter));
    }

    @Override
    public final void onStatusCode(StatusCode statusCode) {
    }

    @Override
    public final boolean isFinishing() {
        return false;
    }
}
