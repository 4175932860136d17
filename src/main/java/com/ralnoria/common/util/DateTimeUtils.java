/*
 * Date helpers for the server's yyyy-MM-dd HH:mm:ss strings. The three timeToNew variants share
 * one private method. It parses the time, measures its age in whole minutes and returns a relative
 * phrase for anything under a day. Older times are formatted with the caller's pattern.
 */
package com.ralnoria.common.util;

import android.content.Context;

import com.ralnoria.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @description: 日期时间工具（服务器时间格式 yyyy-MM-dd HH:mm:ss）
 */
public class DateTimeUtils {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 - 12
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH is 0-based, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDateByYearMonthDay(int year, int month, Integer day) {
        // Locale.US keeps Western digits; month 3 and day 5 are padded to 03 and 05.
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }

    public static String getTime(String pattern, Date date) {
        // The default locale is used, so month and day names follow the device.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 刚刚 / N分钟前 / N小时前 / yyyy-MM-dd
     */
    public static String timeToNew(Context context, String time) {
        return timeToNew(context, time, "yyyy-MM-dd");
    }

    /**
     * 刚刚 / N分钟前 / N小时前 / yyyy-MM-dd HH:mm
     */
    public static String timeToNew2(Context context, String time) {
        return timeToNew(context, time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 刚刚 / N分钟前 / N小时前 / MM-dd HH:mm
     */
    public static String timeToNew3(Context context, String time) {
        return timeToNew(context, time, "MM-dd HH:mm");
    }

    private static String timeToNew(Context context, String time, String pattern) {
        Date date;
        try {
            // Parsing uses Locale.US; a null or badly formatted time is caught and returned
            // unchanged, or as "" when null.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
        } catch (Exception e) {
            return CommonUtils.nullToString(time);
        }
        // Integer division floors: 90 minutes gives 1 hour. A time in the future gives a negative
        // count and reads as just now.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return context.getString(R.string.common_just_now);
        } else if (minutes < 60) {
            return context.getString(R.string.common_minutes_ago, minutes);
        } else if (minutes < 24 * 60) {
            return context.getString(R.string.common_hours_ago, minutes / 60);
        }
        return getTime(pattern, date);
    }
}
