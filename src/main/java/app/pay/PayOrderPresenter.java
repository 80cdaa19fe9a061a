package app.pay;

import com.m3839.sdk.pay.PayTask;

/**
 * 下单：把所选渠道的订单交给下单 model，结果回到支付流程
 */
public final class PayOrderPresenter implements ForceCheckTarget {
    public final PayTask view;
    public final OrderHandler model;

    public PayOrderPresenter(PayTask view) {
        this.view = view;
        this.model = new PayOrderModel(this);
    }

    public void submit(PayGoods goods, String payType) {
        model.requestOrder(goods, payType, new OrderListener(view));
    }
}
