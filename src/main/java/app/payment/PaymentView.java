/*
 * Callbacks the presenter drives, one error and one success form for each request. Query and
 * exchange successes receive the decrypted integer status.
 */
package app.payment;

import app.init.InitData;

import core.BaseView;

public interface PaymentView extends BaseView {
    void onExchangeError(int code, String message);

    void onExchangeSuccess(int status);

    void onInitError(int code, String message);

    void onInitSuccess(InitData initData);

    void onOrderError(int code, String message);

    /**
     * currBarrier and productCode are the values the caller gave to getOrderId, returned
     * unchanged.
     */
    void onOrderSuccess(int currBarrier, String productCode, OrderIdData orderIdData);

    void onQueryError(int code, String message);

    void onQuerySuccess(int status);
}
