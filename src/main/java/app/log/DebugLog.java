package app.log;

import com.m3839.sdk.common.util.LogUtil;

public class DebugLog {

    public static void d(String tag, String msg, Object value) {
        LogUtil.info(tag, msg + ": " + value);
    }
}
