package app.pay;

import app.presenter.BasePresenter;

public final class PayPresenter extends BasePresenter<ForceCheckTarget> implements OrderHandler {

    public PayPresenter(ForceCheckTarget target) {
        super(target);
    }

    @Override
    public void requestOrder(PayRequest payRequest, String orderType, OrderListener orderListener) {
        PayApi.submitPay(payRequest, orderType, new PaySubmitCallback(this, orderListener));
    }

}
