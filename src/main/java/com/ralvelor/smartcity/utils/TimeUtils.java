/*
 * Formats and parses timestamps for display. format and formatTime turn a millisecond timestamp
 * into Chinese relative labels by comparing it with the start of the current local day, while
 * getFriendlyTime defers to Android's DateUtils. The string, Date and long converters chain into
 * one another through SimpleDateFormat with Locale.CHINA. StringData gives today's month, day and
 * weekday in GMT+8, and isCurrentInTimeScope tests whether now falls in an hour-minute window that
 * may cross midnight.
 */
package com.ralvelor.smartcity.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间处理工具类
 */

public class TimeUtils {
    /**
     * 带昨天、前天的时间显示
     *
     * @param time 毫秒时间戳
     */
    public static String format(long time) {
        String stringTime = null;
        long currentTimeMillis = System.currentTimeMillis();

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(currentTimeMillis);
        int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentTime.get(Calendar.MINUTE);
        int currentSecond = currentTime.get(Calendar.SECOND);
        int currentYear = currentTime.get(Calendar.YEAR);
        // Subtracts today's elapsed hours, minutes and seconds from now, but not the milliseconds,
        // so timeBase can sit up to 999 ms after local midnight; the int product peaks at
        // 86,399,000 and fits.
        long timeBase = currentTimeMillis - (currentHour * 60 * 60 + currentMinute * 60 + currentSecond) * 1000;// 今天零点的毫秒数

        if (time >= timeBase) {// 判断是否在今天
            // A timestamp ahead of now gives a negative interval, which falls through both checks
            // to "刚刚".
            long intervalMillis = currentTimeMillis - time;
            long intervalHour = intervalMillis / 3600000;
            if (intervalHour >= 1) {
                stringTime = intervalHour + "小时前";
            } else {
                long intervalMinute = intervalMillis / 60000;
                if (intervalMinute >= 1) {
                    stringTime = intervalMinute + "分钟前";
                } else {
                    stringTime = "刚刚";
                }
            }
        } else if (time >= (timeBase - 24 * 60 * 60 * 1000)) {// 判断是否在昨天
            stringTime = "昨天";
        } else if (time >= (timeBase - 2 * 24 * 60 * 60 * 1000)) {// 判断是否在前天
            stringTime = "前天";
        } else {
            stringTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));// 不在今日之内
            if (!TextUtils.isEmpty(stringTime)) {
                // If the first four characters equal the current year, the "yyyy-" prefix is
                // dropped, leaving "MM-dd"; other years keep the full form.
                if (stringTime.substring(0, 4).equals(currentYear + "")) {
                    stringTime = stringTime.substring(5, stringTime.length());
                }
            }
        }

        return stringTime;
    }

    /**
     * 不带昨天、前天的时间显示
     * @param time 毫秒时间戳
     */
    public static String formatTime(long time) {

        String stringTime = null;
        long currentTimeMillis = System.currentTimeMillis();

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(currentTimeMillis);
        int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentTime.get(Calendar.MINUTE);
        int currentSecond = currentTime.get(Calendar.SECOND);
        currentTime.get(Calendar.YEAR);
        long timeBase = currentTimeMillis - (currentHour * 60 * 60 + currentMinute * 60 + currentSecond) * 1000;// 今天零点的毫秒数

        if (time >= timeBase) {// 判断是否在今天
            long intervalMillis = currentTimeMillis - time;
            long intervalHour = intervalMillis / 3600000;
            if (intervalHour >= 1) {
                // Timestamps from today that are an hour or more old show clock time "HH:mm"
                // instead of hours ago.
                stringTime = new SimpleDateFormat("HH:mm").format(new Date(time));
            } else {
                long intervalMinute = intervalMillis / 60000;
                if (intervalMinute >= 1) {
                    stringTime = intervalMinute + "分钟前";
                } else {
                    // Under one minute, and any future timestamp, reads "1分钟前" rather than a
                    // just-now label.
                    stringTime = "1分钟前";
                }
            }
        } else {
            // Anything before today, yesterday included, gets the full "yyyy-MM-dd" form.
            stringTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));// 不在今日之内
        }
        return stringTime;
    }

    /**
     * 相对当前时间的友好显示
     * @param time 毫秒时间戳
     */
    public static String getFriendlyTime(long time) {
        // Gaps are reported at minute resolution, and FORMAT_SHOW_DATE shapes the output once
        // DateUtils falls back to an absolute date.
        return DateUtils.getRelativeTimeSpanString(
                time, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE).toString();
    }


    public static String dateToString(Date date, String formatStr) {

        return new SimpleDateFormat(formatStr, Locale.CHINA).format(date);
    }


    public static String longToString(long currentTime, String formatType) throws ParseException {
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        return dateToString(date, formatType); // date类型转成String
    }


    public static Date stringToDate(String strTime, String formatType) throws ParseException {

        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing; text that cannot be parsed throws ParseException.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType, Locale.CHINA);

        return formatter.parse(strTime);
    }


    public static Date longToDate(long currentTime, String formatType) throws ParseException {

        // Formatting and then parsing drops every field the pattern lacks; with "yyyy-MM-dd" the
        // Date comes back at local midnight of that day.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间

        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string

        return stringToDate(sDateTime, formatType); // 把String类型转换为Date类型

    }


    public static long stringToLong(String strTime, String formatType) throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型

        if (date == null)
            return 0;
        else {
            return dateToLong(date); // date类型转成long类型

        }
    }


    public static long dateToLong(Date date) {

        return date.getTime();

    }

    static public String StringData() {

        Calendar ca = Calendar.getInstance();    //得到一个Calendar的实例
        // Fields are read in GMT+8 whatever the device zone is.
        ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));    //设置时区
        String month = String.valueOf(ca.get(Calendar.MONTH) + 1);    //获取月份
        String day = String.valueOf(ca.get(Calendar.DATE));    //获取日

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so "1" maps to "天".
        String week = String.valueOf(ca.get(Calendar.DAY_OF_WEEK));

        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        return month + "月" + day + "日 " + " 星期" + week;
    }


    /**
     * @return 比较当前系统时间戳是否在特定的时间段
     * 否则return false
     */
    public static boolean isCurrentInTimeScope(
            int beginHour, int beginMin, int endHour, int endMin) {
        boolean result = false;
        final long aDayInMillis =  24 * 60 * 60 * 1000;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        // startTime and endTime copy today's date and current seconds, then take the given hour
        // and minute, so the window is judged on today's date.
        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMin;

        // A start not before the end, including equal times, is handled as crossing midnight.
        if (!startTime.before(endTime)) {
            // 跨天的特殊情况（比如22:00-8:00）
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            // For 22:00–8:00 at 07:00, now lies between yesterday's 22:00 and today's 08:00, so
            // result is true.
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
            Time startTimeInThisDay = new Time();
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            // This check covers the evening part: at 23:30 now is past today's 22:00 and result
            // turns true, while at 12:00 both checks fail. Equal begin and end times make every
            // moment match.
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // 普通情况(比如 8:00 - 14:00)
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
        }
        return result;
    }

}
