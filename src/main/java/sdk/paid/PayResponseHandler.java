/*
 * Adapts an HTTP reply for PaidPresenter: failures pass through unchanged, and a successful body
 * is decrypted and split by PaidModel.parseResult.
 */
package sdk.paid;

import app.http.BaseHttpListener;
import core.ResultCallback;

public final class PayResponseHandler extends BaseHttpListener {
    public final ResultCallback listener;

    public PayResponseHandler(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    @Override
    public final void onFailure(int i, String str) {
        this.listener.onFailure(i, str);
    }

    @Override
    public final void onSuccess(String str) throws Exception {
        this.listener.onSuccess(PaidModel.parseResult(str));
    }
}
