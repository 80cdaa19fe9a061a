/*
 * Builds a request signature from a SHA-1 hex digest.
 */
package com.m3839.sdk.common.util;

import app.crypto2.HashUtil;

public class SignUtils {

    public static String buildSign(String gameId,String userId,String path,String time,String privateKey){
        // The four fields are joined by "!" and the key follows "@". For example, "1", "u", "/p",
        // "100" and key "k" give "1!u!/p!100@k".
        String originSign = gameId + "!" + userId + "!" + path + "!" + time + "@" + privateKey;
        // substring(2,26) keeps 24 characters, starting at the third character of the hex string.
        return HashUtil.sha1Hex(originSign).substring(2,26);
    }
}
