package app.sdk.listener;

/**
 * 支付监听
 */
public interface PayListener {
}
