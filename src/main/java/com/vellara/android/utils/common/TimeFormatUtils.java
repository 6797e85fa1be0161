/*
 * Turns date-time strings into Chinese display text. formatRelativeTime sorts the time elapsed
 * until now into seconds, minutes, hours, yesterday, days, months or years. formatDateLabel labels
 * a time by calendar-day distance through DateUtils.daysBetween and DateUtils.formatSafely. Two
 * lookups give a weekday name and a greeting for an hour.
 */
package com.vellara.android.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 相对时间格式化工具。
 *
 * <p>输入格式为 yyyy-MM-dd HH:m:s。
 */
public class TimeFormatUtils {
    private static final long ONE_MINUTE_MS = 60 * 1000L;
    private static final long ONE_HOUR_MS = 3600 * 1000L;
    private static final long ONE_DAY_MS = 24 * 3600 * 1000L;
    private static final long ONE_WEEK_MS = 7 * 24 * 3600 * 1000L;

    private static final String SECONDS_AGO_SUFFIX = "秒前";
    private static final String MINUTES_AGO_SUFFIX = "分钟前";
    private static final String HOURS_AGO_SUFFIX = "小时前";
    private static final String DAYS_AGO_SUFFIX = "天前";
    private static final String MONTHS_AGO_SUFFIX = "月前";
    private static final String YEARS_AGO_SUFFIX = "年前";

    /** 下标为 {@link Calendar#DAY_OF_WEEK} - 1：index 0 = 周日，6 = 周六。 */
    private static final String[] WEEKDAY_NAMES = {
            "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 把 "yyyy-MM-dd HH:m:s" 字符串格式化成相对时间，如 "3分钟前" / "昨天" / "5天前"。
     * 输入为 null 时返回空串；解析失败时原样返回输入字符串（不抛出）。
     */
    public static String formatRelativeTime(String date) {

        String result = date;
        if (date == null) result = "";
        else {
            // The single-letter m and s still parse two-digit fields, so both 08:05:09 and 8:5:9
            // are accepted.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date parsedDate;
            try {
                parsedDate = sdf.parse(date);
            } catch (ParseException e) {
                return result;
            }
            // A time in the future gives a negative diff, which falls into the first branch and is
            // shown as 1秒前 because of the clamp.
            long diff = (new Date()).getTime() - parsedDate.getTime();
            if (diff < ONE_MINUTE_MS) {
                long seconds = toSeconds(diff);
                return result = (seconds > 0 ? seconds : 1) + SECONDS_AGO_SUFFIX;
            } else if (diff < 45 * ONE_MINUTE_MS) {
                long minutes = toMinutes(diff);
                return result = (minutes > 0 ? minutes : 1) + MINUTES_AGO_SUFFIX;
            } else if (diff < ONE_DAY_MS) {
                long hours = toHours(diff);
                return result = (hours > 0 ? hours : 1) + HOURS_AGO_SUFFIX;
            } else if (diff < 2 * ONE_DAY_MS) {
                return result = "昨天";
            } else if (diff < 30 * ONE_DAY_MS) {
                long days = toDays(diff);
                return result = (days > 0 ? days : 1) + DAYS_AGO_SUFFIX;
            } else if (diff < 48 * ONE_WEEK_MS) {
                long months = toMonths(diff);
                return result = (months > 0 ? months : 1) + MONTHS_AGO_SUFFIX;
            } else {
                // Beyond 336 days, years are days / 30 / 12, so 340 days gives 0, which is clamped
                // to 1年前.
                long years = toYears(diff);
                return result = (years > 0 ? years : 1) + YEARS_AGO_SUFFIX;
            }
        }
        return result;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    /** 30 天视作 1 个月。 */
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }

    public static String formatDateLabel(String date) {

        String result = date;
        if (date == null) result = "";
        else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date parsedDate;
            try {
                parsedDate = sdf.parse(date);
            } catch (ParseException e) {
                return result;
            }
            // Counts calendar days from the parsed time to now. 0 means today and 1 yesterday; a
            // larger value is an older date shown as month and day, and a negative value is a
            // future date shown with its full year.
            long diff = DateUtils.daysBetween(parsedDate, new Date());
            if (diff == 0L) {
                result = "今天 " + DateUtils.formatSafely(parsedDate, "HH:mm");
            } else if (diff == 1L) {
                result = "昨天 " + DateUtils.formatSafely(parsedDate, "HH:mm");
            } else if (diff > 1L) {
                result = DateUtils.formatSafely(parsedDate, "MM月dd日");
            } else {
                result = DateUtils.formatSafely(parsedDate, "yyyy-MM-dd");
            }
        }
        return result;

    }

    /**
     * 给定 Calendar 当前日期的中文星期名。
     */
    public static String weekdayName(Calendar calendar) {
        // DAY_OF_WEEK 与 firstDayOfWeek 无关，始终 1 = 周日
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from 1 to 7, so the index always falls within the seven names.
        return WEEKDAY_NAMES[index];
    }

    /**
     * 根据当前小时返回对应的问候语。
     * @param hourOfDay 0-23 的小时下标（{@code Calendar.get(Calendar.HOUR_OF_DAY)}）
     */
    public static String greetingForHour(int hourOfDay) {
        // The ranges are below 6, 6–11, 12–13, 14–18 and 19–23. A negative hour falls in the first
        // range, and 24 or more reaches Hello!.
        if (hourOfDay < 6) {
            return "早点休息！";
        } else if (hourOfDay < 12) {
            return "早上好！";
        } else if (hourOfDay < 14) {
            return "中午好！";
        } else if (hourOfDay < 19) {
            return "下午好！";
        } else if (hourOfDay < 24) {
            return "晚上好！";
        }
        return "Hello!";
    }
}
