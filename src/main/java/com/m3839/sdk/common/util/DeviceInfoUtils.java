package com.m3839.sdk.common.util;

import android.content.Context;
import android.os.Build;

public class DeviceInfoUtils {

    /**
     * 设备信息：厂商;型号;系统版本;应用包名;
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + ";" + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";"
                + context.getPackageName() + ";";
    }
}
