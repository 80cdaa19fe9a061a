package app.payment;

public final class InitResponse extends com.m3839.sdk.common.bean.Result<app.init.InitData> {
}
