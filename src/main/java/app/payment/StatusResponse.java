/*
 * Reply wrapper whose data is a StatusData, used for both order search and code exchange.
 */
package app.payment;

public final class StatusResponse extends com.m3839.sdk.common.bean.Result<StatusData> {
}
