/*
 * Adds an environment-tagged User-Agent header for the sandbox and online-test environments.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import com.m3839.sdk.common.SdkConfig;

import app.env.OnlineTestEnvConfig;
import app.env.SandboxEnvConfig;
import app.sdk.core.SdkManager;
import app.sdk.core.StringBuilders;

import java.util.Map;

/**
 * @description: user-agent工具类
 */
public class UserAgentUtils {
    public static final String ENVIRONMENT_LCT = "Environment:lct;";
    public static final String ENVIRONMENT_OTT = "Environment:ott;";
    public UserAgentUtils() {
    }

    /**
     * SandboxEnvConfig is tested first and gets "Environment:lct;". OnlineTestEnvConfig gets
     * "Environment:ott;". Each prefix is followed by DeviceInfoUtils.getDeviceInfo. Any other
     * environment leaves headerMap unchanged, so the default User-Agent applies.
     */
    public static void addUserAgent(Map<String,String> headerMap){
        Context context = SdkConfig.getInstance().getContext();
        if (SdkManager.getInstance().getUrls() instanceof SandboxEnvConfig){
            headerMap.put("User-Agent", StringBuilders.builderOf(ENVIRONMENT_LCT).append(DeviceInfoUtils.getDeviceInfo(context)).toString());
        } else if (SdkManager.getInstance().getUrls() instanceof OnlineTestEnvConfig) {
            headerMap.put("User-Agent", StringBuilders.builderOf(ENVIRONMENT_OTT).append(DeviceInfoUtils.getDeviceInfo(context)).toString());
        }
    }
}
