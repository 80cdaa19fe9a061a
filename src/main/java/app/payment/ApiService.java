/*
 * Contract that PaymentPresenter calls. Game info is set once, each request reports through a
 * ResultCallback, and getKey exposes the key used to decrypt replies.
 */
package app.payment;

import core.RequestHandler;
import core.ResultCallback;

public interface ApiService extends RequestHandler {
    void exchangeCode(int currBarrier, String activationCode, ResultCallback callback);

    void getOrderId(int currBarrier, String rechargePrice, ResultCallback callback);

    String getKey();

    void initSdk(ResultCallback callback);

    void queryOrder(int currBarrier, ResultCallback callback);

    void setGameInfo(String gameId, String signKey);
}
