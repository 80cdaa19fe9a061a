package com.m3839.sdk.common.util;

import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;

import org.junit.Test;

public class SignUtilsTest {

    @Test
    public void signIsTwentyFourHexDigitsOfTheDigestOfTheJoinedFields() throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest("7001!1700000000!5!9@YOUR_SIGN_KEY".getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }

        assertEquals(hex.substring(2, 26), SignUtils.buildSign("7001", "1700000000", "5", "9", "YOUR_SIGN_KEY"));
    }
}
