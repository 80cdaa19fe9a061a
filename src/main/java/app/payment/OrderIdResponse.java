package app.payment;

public final class OrderIdResponse extends com.m3839.sdk.common.bean.Result<OrderIdData> {
}
