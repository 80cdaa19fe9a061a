/*
 * Request handler that orders goods by payment type and reports to a listener.
 */
package app.pay;

import core.RequestHandler;

public interface OrderHandler extends RequestHandler {
    void requestOrder(PayGoods goods, String payType, OrderListener orderListener);
}
