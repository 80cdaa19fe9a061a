/*
 * Reporting contract: report sends one request and returns its result, and logCollect uploads a
 * log string and returns whether it succeeded.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * @description: 数据上报接口
 */
public interface DataReporter {

    public DataReportResult report(DataReportRequest request) throws InterruptedException;

    /**
     *  上传日志
     */
    public boolean logCollect(String logStr) throws JSONException;

}
