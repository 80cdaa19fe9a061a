package app.pay;

import android.text.TextUtils;

import app.pay.ui.PayChannelDialog;
import com.m3839.sdk.common.util.UserUtils;
import com.m3839.sdk.pay.PayTask;

public final class PayResultHandler implements PayChannelDialog.PayChannelListener {
    public final PayTask payInterface;

    public PayResultHandler(PayTask payTask) {
        this.payInterface = payTask;
    }

    @Override
    public void onSubmit(PayGoods goods, PayChannelItem channel) {
        if (TextUtils.isEmpty(UserUtils.getToken())) return;
        if (goods == null) return;
        PayTask.getPresenter(this.payInterface).submit(goods, channel.key);
    }

    @Override
    public void onPayResult(PayResult result) {
        payInterface.dispatchPayResult(result);
    }
}
