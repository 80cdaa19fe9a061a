/*
 * Sends SDK log events to a log endpoint and drops repeats of the same action within three
 * seconds. report records each action's send time in a shared map. It adds game, user, OS and
 * device fields to the caller's map, changing it, then passes it with params and listener to the
 * SDK HTTP manager.
 */
package sdk.log;

import app.http.HttpListener;

import app.sdk.core.SdkManager;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.UserUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogReporter {
    private static final long THROTTLE_MS = 3000; // 3 秒节流间隔
    private static final String LOG_DIR = "sdkLog/";
    private static final Map<String, Long> lastSentTimes = new ConcurrentHashMap<>();
    /**
     * Computed once when the class loads, so the SDK URLs must be ready before the first use, and
     * later base URL changes are not picked up.
     */
    private static final String logUrl = SdkManager.getInstance().getUrls().getSdkConfig().baseUrl + LOG_DIR;
    // 上报参数
    // 请求地址
    public static final String REQUEST_URL = "requestUrl";
    //错误码
    public static final String ERROR_CODE = "errorCode";
    //错误信息
    public static final String ERROR_MSG = "errorMsg";
    //操作系统版本
    public static final String OS_VERSION = "osVersion";
    //设备
    public static final String DEVICE = "device";
    //行为
    public static final String ACTION = "action";
    //业务类型
    public static final String BIZ_TYPE = "bizType";
    //sdkVerison版本号
    public static final String SDK_VERSION = "sdkVersion";


    /**
     * 日志上报核心方法
     */
    public static void report(Map<String, Object> reportData, Map<String, String> params, HttpListener listener) {
        // 节流控制：同一 action 在间隔内只上报一次
        String action = (String) reportData.get("action");
        // ConcurrentHashMap rejects null keys, so reportData must hold a non-null action.
        Long lastSent = lastSentTimes.get(action);
        long lastSentTime = lastSent != null ? lastSent : 0L;
        long currentTime = System.currentTimeMillis();
        // Example: last sent at 10000. At 13000, 10000 <= 10000, so it is skipped. At 13001 it
        // sends. A first report compares against 0 and always sends.
        if (currentTime - THROTTLE_MS <= lastSentTime) return;

        lastSentTimes.put(action, currentTime);
        // Appending "" stores strings. A null value becomes "null".
        reportData.put("gameId", SdkConfig.getInstance().getAppKey() + "");
        reportData.put("userId", UserUtils.getUid() + "");
        reportData.put(OS_VERSION, AppUtils.getSdkInt());
        reportData.put(DEVICE, AppUtils.getDeviceModel());
        // 调用底层 HttpManager 发起请求
        SdkManager.getInstance().getHttpManager().request(
                logUrl, reportData, params, listener);
    }

}
