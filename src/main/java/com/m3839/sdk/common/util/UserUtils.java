package com.m3839.sdk.common.util;

import android.content.Context;

import app.sdk.core.CryptoUtil;
import com.m3839.sdk.common.SdkConfig;

/**
 * 当前登录用户：保存在LoginInfoPrefs中，state为编码后的"uid|type|token"
 */
public class UserUtils {

    private static Context context() {
        return SdkConfig.getInstance().getContext();
    }

    public static void saveUser(String uid, String type, String token) {
        LoginInfoPrefs.setState(context(), CryptoUtil.encode(uid + "|" + type + "|" + token));
    }

    /**
     * "uid|type|token"，未登录时为空串
     */
    public static String getUserInfo() {
        return LoginInfoPrefs.getState(context());
    }

    public static String getUid() {
        return part(0);
    }

    public static String getType() {
        return part(1);
    }

    public static String getToken() {
        return part(2);
    }

    public static String getNick() {
        return LoginInfoPrefs.getNick(context());
    }

    public static void setNick(String nick) {
        LoginInfoPrefs.setNick(context(), nick);
    }

    /**
     * 登录时间，单位秒
     */
    public static void setLoginTime(long seconds) {
        LoginInfoPrefs.setTimestamp(context(), seconds);
    }

    public static void clear() {
        LoginInfoPrefs.clearLoginInfo(context());
    }

    private static String part(int index) {
        String[] parts = getUserInfo().split("\\|");
        return index < parts.length ? parts[index] : "";
    }
}
