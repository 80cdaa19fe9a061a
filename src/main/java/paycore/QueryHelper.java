package paycore;

import app.pay.PayRequester;

/**
 * 查单：持有查单结果的接收方和上报支付结果的 model
 */
public final class QueryHelper {
    public final LifecycleListener view;
    public final PayRequester orderModel = new PayRequester();

    public QueryHelper(LifecycleListener view) {
        this.view = view;
    }
}
