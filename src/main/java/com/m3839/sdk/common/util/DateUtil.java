/*
 * Formats and compares wall-clock times in the device's default time zone with SimpleDateFormat.
 * Each method builds a new formatter on every call, so no formatter instance is shared between
 * threads. formatUnixTimeOffset produces the same "yyyy-MM-dd HH:mm" pattern that
 * isMoreThanFiveMinutesAhead parses, so its output can be passed straight in.
 */
package com.m3839.sdk.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间日期工具类
 */
public class DateUtil {
    /**
     * 获取当前的时间日期：yyyy-MM-dd HH:mm:ss
     */
    public static String now() {
        // A fresh formatter per call is needed because SimpleDateFormat keeps mutable state and is
        // not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 将传入的 Unix 时间戳（以秒为单位）转换为格式化的日期时间字符串，并减去15分钟的时间。
     * 返回的格式为 "yyyy-MM-dd HH:mm"。
     *
     * @param timestamp Unix 时间戳（以秒为单位）
     * @return 格式化的日期时间字符串
     */
    public static String formatUnixTimeOffset(String timestamp) {
        // 将传入的 Unix 时间戳转换为毫秒单位，并减去 15 分钟（即 900000 毫秒）的时间
        Date date = new Date(Long.parseLong(timestamp) * 1000 - 1000 * 60 * 15);
        // 设置日期时间格式为 "yyyy-MM-dd HH:mm"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 返回格式化的日期时间字符串
        return simpleDateFormat.format(date);
    }

    /**
     * 判断传入的日期时间是否比当前时间晚：不同小时或不同天时只要更晚即可，同一小时内需晚超过5分钟。
     *
     * @param date 需要判断的日期时间，格式为 "yyyy-MM-dd HH:mm"
     * @return 满足上述条件时返回 true；否则返回 false
     */
    public static boolean isMoreThanFiveMinutesAhead(String date) {
        // 创建日期格式化对象，将字符串格式的日期时间转换为Date对象
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis())); // 设置为当前系统时间

        Calendar target = Calendar.getInstance();
        Date temp = null;

        try {
            temp = formatter.parse(date); // 解析传入的日期时间
        } catch (ParseException e) {
            e.printStackTrace();
        }

        target.setTime(temp); // 设置为要比较的目标时间

        // Years are compared first because DAY_OF_YEAR differences only order dates within one
        // year. A target in any later year is true whatever its day.
        if (target.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            // 同一年内的日期时间比较
            int dayDiff = target.get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR);
            // hourDiff is only used when dayDiff is 0, and minutesDiff only when hourDiff is also
            // 0. With now at 10:03, a same-day target of 10:09 gives minutesDiff 6 and true, while
            // 10:08 gives 5 and false. With now at 10:59, 11:01 gives hourDiff 1 and true, though
            // it is only two minutes ahead.
            int hourDiff = target.get(Calendar.HOUR_OF_DAY) - current.get(Calendar.HOUR_OF_DAY);
            int minutesDiff = target.get(Calendar.MINUTE) - current.get(Calendar.MINUTE);

            if (dayDiff == 0) { // 如果在同一天
                if (hourDiff == 0) { // 如果在同一小时内
                    if (minutesDiff > 5) { // 相差超过5分钟
                        return true;
                    }
                } else if (hourDiff > 0) { // 如果目标时间的小时比当前小时晚
                    return true;
                }
            } else if (dayDiff > 0) { // 如果目标时间在当前日期之后的某天
                return true;
            }
        } else if (target.get(Calendar.YEAR) > current.get(Calendar.YEAR)) {
            // 如果目标时间的年份比当前年份大
            return true;
        }

        // An earlier year, an earlier day or hour, or the same hour with at most five minutes
        // ahead all fall through to here.
        return false;
    }

}
