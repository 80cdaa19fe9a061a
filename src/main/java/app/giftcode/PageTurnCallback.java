package app.giftcode;

/**
 * pageTurn 请求结果的接收方（ForcePageLoader）
 */
public interface PageTurnCallback {
}
