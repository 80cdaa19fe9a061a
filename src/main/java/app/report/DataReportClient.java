/*
 * Sends data reports and log strings through two RPC service proxies built from one client in the
 * constructor. report starts a ReportTask thread and polls the static lastResult field, which that
 * task fills with the service result or a failure object, so report blocks its caller until a
 * result arrives or the wait ends. A single shared instance is kept through getInstance.
 */
package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.android.phone.mrpc.core.w_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.util.TextUtil;
import com.m3839.sdk.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 数据上报客户端
 */
public class DataReportClient implements DataReporter {

    public static DataReportClient instance = null;
    /**
     * Shared with ReportTask across threads; volatile so the polling loop sees the task's write.
     */
    public static volatile DataReportResult lastResult = null;

    public w_2 rpcClient = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    public DataReportClient(Context context, String engToken){
        //初始化客户端
        aa config = new aa();
        config.a(engToken);
        rpcClient = new h_2(context);
        bugTrackService = rpcClient.a(BugTrackMessageService.class, config);
        dataReportService = rpcClient.a(DataReportService.class, config);
    }

    public static DataReportService getDataReportService(DataReportClient client) {
        return client.dataReportService;
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }

    public static DataReportResult setLastResult(DataReportResult lastResult) {
        DataReportClient.lastResult = lastResult;
        return lastResult;
    }

    public static  synchronized DataReportClient getInstance(Context context, String engToken){
        if(instance == null){
            // Context and token only matter on the first call; later calls return the existing
            // instance unchanged.
            instance = new DataReportClient(context,engToken);
        }
        return instance;
    }

    /**
     * 数据上报
     */
    @Override
    public synchronized DataReportResult report(final DataReportRequest request) throws InterruptedException {

        if(request == null)  return null;

        if(dataReportService!=null){
            // Cleared first so the loop waits for this request's result, not a previous one.
            lastResult = null;

            //初始化并启动上报任务
            Thread task = new Thread(new ReportTask(this,request));
            task.start();

            // Waits about five minutes: 300000 ms in 50 ms steps gives 6001 sleeps before timeout
            // drops below 0, after which null is returned if no result came.
            int timeout = 1000 * 60 * 5;
            int delta = 50;
            while (lastResult==null && timeout>=0){
                timeout -= delta;
                Thread.sleep(delta);
            }
        }
        return lastResult;
    }

    @Override
    public boolean logCollect(String logStr) throws JSONException {

        if (StringUtils.isEmpty(logStr)) return false;

        boolean result = false;
        if(bugTrackService != null){
            String resultStr = null;
            try{
                // Any failure in encoding or in the call leaves resultStr null, so the method
                // returns false.
                logStr = TextUtil.encode(logStr);
                resultStr = bugTrackService.logCollect(logStr);
            }catch (Throwable t){

            }

            if(!StringUtils.isEmpty(resultStr)){
                JSONObject jResult = new JSONObject(resultStr);
                // The success field must hold a boolean for this cast.
                result = (Boolean)jResult.get("success");
            }
        }

        return result;
    }
}
