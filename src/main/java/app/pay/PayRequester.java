package app.pay;

import app.http.DefaultHttpListener;
import core.RequestHandler;

public final class PayRequester implements RequestHandler {

    public void notifyPay(String orderNDS, String extra) {
        PayApi.notifyPay(orderNDS, extra, new DefaultHttpListener());
    }

}
