/*
 * Creates reporters: the data reporter is the shared DataReportClient, and plugin reporters come
 * from SdkReporterFactory; both return null for a null context.
 */
package app.report;

import android.content.Context;

import app.sdk.report.SdkReporter;
import app.sdk.report.SdkReporterFactory;

/**
 * @description: 负责创建上报端
 */
public class DataReportFactory {

    /**
     * Always returns null.
     */
    public static String getEmptyId(){
        return null;
    }

    /**
     * 创建数据上报端
     *
     * @param context
     * @param engToken 上报token
     */
    public static DataReporter createReporter(Context context, String engToken) {
        if (context == null) {
            return null;
        } else {
            // The token only applies if no client exists yet.
            return DataReportClient.getInstance(context,engToken);
        }
    }


    /**
     * 创建插件数据上报端
     *
     * @param context
     */
    public static SdkReporter createSdkReporter(Context context, String pluginName) {
        if (context == null) {
            return null;
        } else {
            return SdkReporterFactory.createReporter(context, pluginName);
        }
    }
}
