/*
 * Runs the encrypted check request through PaidModel and forwards the outcome to the view, which
 * must be a HykbCheckActivity. A decoded CheckResult goes to handleLoginResult, and an error code
 * and message go to handleCheckFailure.
 */
package sdk.paid;

import com.m3839.sdk.paid.ui.HykbCheckActivity;

import core.ModelContract;
import core.ResultCallback;

public final class PaidPresenter implements ModelContract {
    public PaidCallback view;
    public PaidModel model = new PaidModel();

    public PaidPresenter(PaidCallback paidCallback) {
        this.view = paidCallback;
    }

    public final void requestCheck(String str, String str2, String str3, String str4, String str5, String str6) throws Exception {
        // The six strings reach PaidRequests.buildAuthRequest in order: the first is sent as
        // app_id and the other five are encrypted.
        this.model.requestPay(str, str2, str3, str4, str5, str6, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                CheckResult checkResult = (CheckResult) obj;
                ((HykbCheckActivity) PaidPresenter.this.view).handleLoginResult(checkResult);
            }

            @Override
            public void onFailure(int i, String str7) {
                ((HykbCheckActivity) PaidPresenter.this.view).handleCheckFailure(i, str7);
            }
        });
    }
}
