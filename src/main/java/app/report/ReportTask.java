/*
 * Runs one report call on a background thread and hands the outcome to DataReportClient's shared
 * lastResult, which report polls. Any throwable becomes a result with success false and the stack
 * trace in resultCode, so the waiting caller sees a result instead of timing out.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.util.TextUtil;

public class ReportTask implements Runnable{

    public final DataReportRequest request;
    public final DataReportClient client;

    public ReportTask(DataReportClient client,DataReportRequest request){
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            DataReportResult result = DataReportClient.getDataReportService(client).reportData(request);
            DataReportClient.setLastResult(result);
        }catch (Throwable throwable){
            DataReportClient.setLastResult(new DataReportResult());
            DataReportClient.getLastResult().success = false;
            DataReportClient.getLastResult().resultCode = "static data rpc upload error, "+ TextUtil.getStackTrace(throwable);
        }
    }
}
