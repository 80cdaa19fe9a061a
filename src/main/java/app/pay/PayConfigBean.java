/*
 * `Result` whose data payload is a `PayConfig`.
 */
package app.pay;

import com.m3839.sdk.common.bean.Result;

public final class PayConfigBean extends Result<PayConfig> {
}
