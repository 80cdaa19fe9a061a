package com.m3839.sdk.common.util;

/**
 * 剩余的实名认证次数，由防沉迷服务的答复给出
 */
public class IdCardUtil {

    private static int idCardRemaining;

    public static int getIdCardRemaining() {
        return idCardRemaining;
    }

    public static void setIdCardRemaining(int remaining) {
        idCardRemaining = remaining;
    }
}
