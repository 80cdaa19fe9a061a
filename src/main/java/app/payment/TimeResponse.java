package app.payment;

public final class TimeResponse extends com.m3839.sdk.common.bean.Result<TimeData> {
}
