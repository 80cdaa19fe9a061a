/*
 * Receives the paid-type lookup result for PaidCheckController; both outcomes end with
 * HykbCheckActivity being started on the controller's stored activity.
 */
package sdk.paid;

import android.content.Intent;

import com.m3839.sdk.paid.ui.HykbCheckActivity;

import core.ResultCallback;

public final class CheckResultListener implements ResultCallback {
    public final CheckPresenter owner;

    public CheckResultListener(CheckPresenter checkPresenter) {
        this.owner = checkPresenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The value is the Integer type that CheckResponseHandler builds; showResult stores it
        // before opening the check screen.
        Integer num = (Integer) obj;
        PaidView paidView = this.owner.view;
        ((PaidCheckController) paidView).showResult(num.intValue());
    }

    @Override
    public final void onFailure(int i, String str) {
        PaidView paidView = this.owner.view;
        PaidCheckController paidCheckController = (PaidCheckController) paidView;
        // On failure nothing is stored, so the check screen opens with whatever paid type was
        // saved earlier.
        Intent intent = new Intent(paidCheckController.activity, HykbCheckActivity.class);
        paidCheckController.activity.startActivity(intent);
    }
}
