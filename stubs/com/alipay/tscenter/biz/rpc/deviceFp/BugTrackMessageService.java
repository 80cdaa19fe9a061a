/*
 * Stand-in for the payment SDK's remote log-collect service interface.
 */
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String log);
}
