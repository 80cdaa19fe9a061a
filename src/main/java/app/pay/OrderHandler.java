package app.pay;

import core.RequestHandler;

public interface OrderHandler extends RequestHandler {
    void requestOrder(PayGoods payRequest, String orderType, OrderListener orderListener);
}
