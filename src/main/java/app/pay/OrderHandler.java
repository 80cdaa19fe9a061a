package app.pay;

import core.RequestHandler;

public interface OrderHandler extends RequestHandler {
    void requestOrder(PayRequest payRequest, String orderType, OrderListener orderListener);
}
