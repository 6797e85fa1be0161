/*
 * Formats, parses and shifts dates held as strings, building a new SimpleDateFormat in each call
 * so no formatter is shared between calls or threads. On a parse failure a method falls back to
 * now, an empty string or null, depending on the method. The capped shift methods add days, months
 * or years through Calendar, then compare the result with the current day, month or year as digit
 * strings, and return NO_DATE_SENTINEL when the result passes that cap. The day-difference methods
 * use parseDate, formatSafely and truncateToDay to drop the time of day before counting.
 */
package com.vellara.android.utils.common;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期/时间/计算工具。
 *
 * <p>「哨兵语义」：日期加减后的结果越界时，本类返回字符串 {@code "-1"}，
 * 调用方必须显式判断（如 {@code NO_DATE_SENTINEL.equals(d)}）；解析失败时返回空串。
 */
public class DateUtils {
    /** 哨兵值：加减后的结果越界时返回。调用方须显式判断 `NO_DATE_SENTINEL.equals(...)`。 */
    public static final String NO_DATE_SENTINEL = "-1";
    /** 默认日期格式 yyyy-MM-dd。 */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd";
    /** 默认时间戳格式 yyyy-MM-dd HH:mm:ss。 */
    private static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** 月份格式 yyyy-MM。 */
    private static final String MONTH_FORMAT = "yyyy-MM";
    /** 年份格式 yyyy。 */
    private static final String YEAR_FORMAT = "yyyy";

    // ======== 当前时刻 ========

    /** 当前日期，yyyy-MM-dd。 */
    public static String currentDate() {
        return formatDate(new Date());
    }

    /** 当前日期时间，yyyy-MM-dd HH:mm:ss。 */
    public static String currentDateTime() {
        return new SimpleDateFormat(DEFAULT_TIME_FORMAT).format(new Date());
    }

    /** 规整日期字符串；解析失败则当作今天。 */
    public static String normalizeDate(String dateStr) {
        Date date;
        try {
            // Parses with the date-and-time pattern, so date-only input fails here and yields
            // today. A full timestamp is cut back to its date by formatDate.
            date = new SimpleDateFormat(DEFAULT_TIME_FORMAT).parse(dateStr);
        } catch (ParseException e) {
            date = null;
        }
        return formatDate(date != null ? date : new Date());
    }

    /** 格式化 java.sql.Timestamp 为默认时间戳字符串。 */
    public static String formatTimestamp(Timestamp date) {
        // Timestamp extends Date, so the formatter accepts it. The pattern stops at seconds, so
        // fractional seconds are not printed.
        return new SimpleDateFormat(DEFAULT_TIME_FORMAT).format(date);
    }

    /** 将 Date 按 yyyy-MM-dd 输出。 */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DEFAULT_FORMAT).format(date);
    }

    /** 解析 yyyy-MM-dd 字符串为毫秒时间戳；解析失败返回当前时间。 */
    public static long parseDateToMillis(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_FORMAT);
        Date date;
        try {
            // The parsed value is local midnight of that day, so the returned millis mark the
            // start of the day in the device time zone.
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date.getTime();
    }

    /** 当前日期时间（紧凑格式 yyyyMMddHHmmss）。 */
    public static String compactNow() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** 字符串时间（yyyy-MM-dd HH:mm:ss）转成紧凑时间戳（yyyyMMddHHmmss）。解析失败取当前时间。 */
    public static String toCompactTimestamp(String datetimeStr) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_TIME_FORMAT);
        Date date;
        try {
            date = format.parse(datetimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        // The same formatter is given a new pattern after parsing, so the parsed instant is
        // printed again as 14 digits, year first.
        format.applyPattern("yyyyMMddHHmmss");
        return format.format(date);
    }

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd；0 返回空串。
     */
    public static String formatMillis(long millis) {
        // Zero is treated as no value, so the epoch itself is never formatted. Any other value,
        // negative included, is formatted.
        return millis != 0 ? formatDateOrNull(new Date(millis)) : "";
    }

    /** Date → yyyy-MM-dd，null 输入返回 null。 */
    public static String formatDateOrNull(Date date) {
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(DEFAULT_FORMAT);
            return format.format(date);
        }
        return null;
    }

    /** Date → 任意格式（调用方指定 pattern）。 */
    public static String formatWithPattern(Date date, String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, whereas formatSafely returns null in that case.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    // ======== 日期加减（越界返回 NO_DATE_SENTINEL，解析失败返回空串）========

    /**
     * 将 yyyy-MM-dd 日期加减若干天。结果晚于今天则返回 {@link #NO_DATE_SENTINEL}，解析失败返回空串。
     */
    public static String shiftDaysCapped(String startDate, int daysBefore) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FORMAT);
        Date date = null;
        try {
            date = sdf.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable input returns an empty string before any arithmetic, which keeps it distinct
        // from the "-1" cap result.
        if (date == null) return "";

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The offset is added, so a positive value moves later and a negative one earlier.
        // Calendar.add carries into month and year, so the last day of a year plus 1 is the first
        // day of the next year.
        c.add(Calendar.DAY_OF_YEAR, daysBefore);
        date = c.getTime();
        sdf = new SimpleDateFormat(DEFAULT_FORMAT);
        // Removing the dashes gives yyyyMMdd numbers whose order matches date order, e.g. 20231231
        // < 20240101. A result equal to today is allowed; only a later day hits the sentinel. Each
        // call uses its own local today.
        String today = sdf.format(new Date());
        // 结果晚于今天 → 越界，返回哨兵
        if (Integer.parseInt(today.replace("-", ""))
                < Integer.parseInt(sdf.format(date).replace("-", ""))) {
            return NO_DATE_SENTINEL;
        }
        return sdf.format(date);
    }

    /**
     * Shifts a yyyy-MM-dd date by a number of days with no cap against today, and returns an empty
     * string for unparseable input. For example, a month's last day plus 1 becomes the next
     * month's first day.
     */
    public static String addDays(String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FORMAT);
        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parsedDate == null) return "";

        Calendar cal = Calendar.getInstance();
        cal.setTime(parsedDate);
        cal.add(Calendar.DAY_OF_YEAR, days);
        Date newDate = cal.getTime();
        sdf = new SimpleDateFormat(DEFAULT_FORMAT);
        return sdf.format(newDate);
    }

    /**
     * Shifts a yyyy-MM month by a number of months. shiftDaysCapped allows a result equal to
     * today, but here the comparison is <=, so a result in the current month already returns
     * NO_DATE_SENTINEL and only earlier months come back formatted.
     */
    public static String addMonthsCapped(String yyyyMM, int months) {
        SimpleDateFormat sdf = new SimpleDateFormat(MONTH_FORMAT);
        Date date = null;
        try {
            date = sdf.parse(yyyyMM);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return "";

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        date = c.getTime();
        // 结果不早于本月 → 越界，返回哨兵
        sdf = new SimpleDateFormat(MONTH_FORMAT);
        String today = sdf.format(new Date());
        // Both sides become yyyyMM integers. The current month minus 1 gives a smaller number and
        // passes; the current month itself is equal and is capped.
        if (Integer.parseInt(today.replace("-", ""))
                <= Integer.parseInt(sdf.format(date).replace("-", ""))) {
            return NO_DATE_SENTINEL;
        }
        return sdf.format(date);
    }

    /**
     * Uses the same cap rule as addMonthsCapped at year granularity: only years before the current
     * one are returned. A four-digit year has no dashes, so replace leaves it unchanged.
     */
    public static String addYearsCapped(String yyyy, int years) {
        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_FORMAT);
        Date date = null;
        try {
            date = sdf.parse(yyyy);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return "";

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.YEAR, years);
        date = c.getTime();
        // 结果不早于今年 → 越界，返回哨兵
        String today = sdf.format(new Date());
        if (Integer.parseInt(today.replace("-", ""))
                <= Integer.parseInt(sdf.format(date).replace("-", ""))) {
            return NO_DATE_SENTINEL;
        }
        return sdf.format(date);
    }

    // ======== 日期差/对比 ========

    public static long daysBetween(Date start, Date end) {
        // Both dates are cut to local midnight first, so only calendar days count. Late evening to
        // early the next morning gives 1.
        Date fromDate = truncateToDay(start);
        Date toDate = truncateToDay(end);
        Calendar fromCal = Calendar.getInstance();
        Calendar toCal = Calendar.getInstance();
        fromCal.setTime(fromDate);
        toCal.setTime(toDate);
        long fromMillis = fromCal.getTimeInMillis();
        long toMillis = toCal.getTimeInMillis();
        // Rounding instead of truncating absorbs days that are 23 or 25 hours long across a
        // daylight-saving change: 23 / 24 = 0.958 rounds to 1.
        return Math.round((toMillis - fromMillis) / (double) (24L * 60L * 60L * 1000L));
    }

    /** 距离指定 yyyy-MM-dd 有多少天；负数表示已过。 */
    public static long daysUntil(String dateStr) {
        Calendar nowCal = Calendar.getInstance();
        Calendar dateCal = Calendar.getInstance();
        nowCal.setTime(new Date(System.currentTimeMillis()));
        dateCal.setTime(parseDay(dateStr));
        long nowMillis = nowCal.getTimeInMillis();
        long dateMillis = dateCal.getTimeInMillis();
        // Now keeps its time of day while the target is midnight, and division truncates toward
        // zero. At 10:00, tomorrow's date is 14 hours away and gives 0, today's date is -10 hours
        // away and gives 0, and yesterday's date is -34 hours away and gives -1.
        return (dateMillis - nowMillis) / (24L * 60L * 60L * 1000L);
    }

    /**
     * Compares year, month and day of month in the default time zone and ignores the time of day.
     * A null on either side yields false.
     */
    public static boolean isSameDay(Date a, Date b) {
        boolean isSameDay = false;
        if (a != null && b != null) {
            Calendar calB = Calendar.getInstance();
            calB.setTime(b);
            Calendar calA = Calendar.getInstance();
            calA.setTime(a);
            isSameDay = calB.get(Calendar.YEAR) == calA.get(Calendar.YEAR)
                    && calB.get(Calendar.MONTH) == calA.get(Calendar.MONTH)
                    && calB.get(Calendar.DAY_OF_MONTH) == calA.get(Calendar.DAY_OF_MONTH);
        }
        return isSameDay;
    }

    // ======== 解析辅助 ========

    public static Date parseDate(String dateStr, String pattern) {
        try {
            // Catches every exception, so a null text, an invalid pattern and an unparseable
            // string all return null.
            return new SimpleDateFormat(pattern).parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    public static Date parseDay(String dateText) {
        return parseDate(dateText, "yyyy-MM-dd");
    }

    /**
     * Round-trips through yyyy-MM-dd to drop the time of day, giving local midnight. A null date
     * gives null, because formatSafely returns null and parseDate then fails.
     */
    public static Date truncateToDay(Date date) {
        return parseDate(formatSafely(date, "yyyy-MM-dd"), "yyyy-MM-dd");
    }

    /**
     * Returns null instead of throwing when the date is null or the pattern is invalid.
     */
    public static String formatSafely(Date date, String pattern) {
        String formatted = null;
        try {
            formatted = new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            // ignore
        }
        return formatted;
    }

}
