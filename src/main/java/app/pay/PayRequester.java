/*
 * Sends a payment notification for an order through PayApi, using a default listener.
 */
package app.pay;

import app.http.DefaultHttpListener;
import core.RequestHandler;

public final class PayRequester implements RequestHandler {

    public void notifyPay(String orderId, String content) {
        PayApi.notifyPay(orderId, content, new DefaultHttpListener());
    }

}
