package app.pay;

import model.BaseModel;

public final class PayOrderModel extends BaseModel<ForceCheckTarget> implements OrderHandler {

    public PayOrderModel(ForceCheckTarget target) {
        super(target);
    }

    public static String getSubmitErrorTag(PayOrderModel model) {
        return model.tag;
    }

    public static String getSubmitCodeTag(PayOrderModel model) {
        return model.tag;
    }

    @Override
    public void requestOrder(PayGoods goods, String payType, OrderListener orderListener) {
        PayApi.submitPay(goods, payType, new PaySubmitCallback(this, orderListener));
    }

}
