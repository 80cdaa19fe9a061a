package pay;

/**
 * 支付方式
 */
public enum PayType {
    PAY
}
