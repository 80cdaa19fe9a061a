package app.pay;

import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.pay.PayOrder;

public final class PayOrderBean extends Result<PayOrder> {
}
