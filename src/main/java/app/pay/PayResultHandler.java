/*
 * Handles the channel dialog: a submit sends the goods and the chosen channel key to the task's
 * presenter, and results go back to the `PayTask`.
 */
package app.pay;

import android.text.TextUtils;

import app.pay.ui.PayChannelDialog;
import com.m3839.sdk.common.util.UserUtils;
import com.m3839.sdk.pay.PayTask;

public final class PayResultHandler implements PayChannelDialog.PayChannelListener {
    public final PayTask payTask;

    public PayResultHandler(PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public void onSubmit(PayGoods goods, PayChannelItem channel) {
        // Returns silently when the token is empty or `goods` is null, so the dialog receives no
        // feedback in either case.
        if (TextUtils.isEmpty(UserUtils.getToken())) return;
        if (goods == null) return;
        PayTask.getPresenter(this.payTask).submit(goods, channel.key);
    }

    @Override
    public void onPayResult(PayResult result) {
        payTask.dispatchPayResult(result);
    }
}
