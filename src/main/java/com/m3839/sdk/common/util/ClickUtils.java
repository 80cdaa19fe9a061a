/*
 * Click throttling against the time of the previous call, plus a whole-string digit check.
 */
package com.m3839.sdk.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClickUtils {

    public static final int THROTTLE_INTERVAL = 800;
    public static long lastClickTime = 0;

    /**
     * Every call records its time, even a rejected one. With an 800 ms window, calls at t, t+500
     * and t+1400 return false, true, false, because the last one is 900 ms after the one before
     * it.
     */
    public static synchronized boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean is = now - lastClickTime < THROTTLE_INTERVAL;
        lastClickTime = now;
        return is;
    }

    public static boolean isNumeric(String str){
        // matches requires the whole string to fit, so "12a" fails. Because of the star, an empty
        // string passes.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

}
