package app.pay;

import model.BaseModel;

public final class PayPresenter extends BaseModel<ForceCheckTarget> implements OrderHandler {

    public PayPresenter(ForceCheckTarget target) {
        super(target);
    }

    public static String getUrl(PayPresenter payPresenter) {
        return payPresenter.tag;
    }

    public static String getToken(PayPresenter payPresenter) {
        return payPresenter.tag;
    }

    @Override
    public void requestOrder(PayGoods payRequest, String orderType, OrderListener orderListener) {
        PayApi.submitPay(payRequest, orderType, new PaySubmitCallback(this, orderListener));
    }

}
