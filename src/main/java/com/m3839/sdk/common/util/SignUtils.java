package com.m3839.sdk.common.util;

import app.crypto2.HashUtil;

public class SignUtils {

    public static String buildSign(String gameId,String launchTime,String guideLoginTime,String guideCloseTime,String privateKey){
        String originSign = gameId + "!" + launchTime + "!" + guideLoginTime + "!" + guideCloseTime + "@" + privateKey;
        String sign = HashUtil.sha1Hex(originSign).substring(2,26);
        return sign;
    }
}
