/*
 * Formats millisecond timestamps into fixed date and time patterns. It also computes local
 * calendar-day values such as the start and end of a day, weekday names and yyyyMMdd numbers.
 * Every pattern is a shared static SimpleDateFormat, and every formatting method here goes through
 * the private format helper, which locks on that formatter for one call. Calendar work uses the
 * default time zone and locale through Calendar.getInstance, so the same timestamp can give
 * different text and day boundaries on devices set to different zones.
 */
package com.velrodor.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 */
public final class UPDateUtil {

    /**
     * yyyy.MM.dd HH:mm:ss
     */
    public static final SimpleDateFormat yyyyMMddHHmmssWithDot = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    /**
     * yyyy.MM.dd HH:mm
     */
    public static final SimpleDateFormat yyyyMMddHHmmWithDot = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    /**
     * yyyy.MM.dd
     */
    public static final SimpleDateFormat yyyyMMddWithDot = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * MM.dd
     */
    public static final SimpleDateFormat MMddWithDot = new SimpleDateFormat("MM.dd");
    /**
     * MM月dd日
     */
    public static final SimpleDateFormat MMddWithZH = new SimpleDateFormat("MM月dd日");
    /**
     * MM.dd HH:mm
     */
    public static final SimpleDateFormat MMddHHmmWithDot = new SimpleDateFormat("MM.dd HH:mm");
    /**
     * HH:mm
     */
    public static final SimpleDateFormat HHmmWithDot = new SimpleDateFormat("HH:mm");
    /**
     * HH:mm:ss
     */
    public static final SimpleDateFormat HHmmssWithDot = new SimpleDateFormat("HH:mm:ss");

    /**
     * yyyyMMdd
     */
    public static final SimpleDateFormat YYYYMMDD = new SimpleDateFormat("yyyyMMdd");

    /**
     * yyyy-MM-dd
     */
    public static final SimpleDateFormat yyyyMMddWithHyphen = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * SimpleDateFormat is not thread-safe, so a shared formatter is used under its own lock.
     */
    private static String format(SimpleDateFormat f, Date d) {
        // Locking on the formatter itself, rather than on the class, lets calls with different
        // patterns run in parallel, while calls that share one pattern wait for each other.
        synchronized (f) {
            return f.format(d);
        }
    }

    /**
     * 格式化HH:mm格式化时间
     */
    public static String formatWithHHmm(long timestamp) {
        return format(HHmmWithDot, new Date(timestamp));
    }

    /**
     * 格式化HH:mm:ss格式化时间
     */
    public static String formatWithHHmmss(long timestamp) {
        return format(HHmmssWithDot, new Date(timestamp));
    }

    /**
     * 格式化MM.dd格式化时间
     */
    public static String formatWithMMdd(long timestamp) {
        // Delegates with false, so the result uses the dotted month.day form.
        return formatWithMMdd(timestamp, false);
    }

    /**
     * 以特殊形式格式化MM.dd格式化时间
     */
    public static String formatWithMMdd(long timestamp, boolean isNewNews) {
        // true selects the pattern with Chinese month and day markers after the numbers; false
        // selects the dotted form.
        if (isNewNews) {
            return format(MMddWithZH, new Date(timestamp));
        } else {
            return format(MMddWithDot, new Date(timestamp));
        }
    }

    /**
     * 格式化MM.dd HH:mm格式化时间
     */
    public static String formatWithMMddHHmm(long timestamp) {
        return format(MMddHHmmWithDot, new Date(timestamp));
    }

    /**
     * 格式化yyyy.MM.dd格式化时间
     */
    public static String formatWithyyyyMMdd(long timestamp) {
        return format(yyyyMMddWithDot, new Date(timestamp));
    }

    /**
     * 格式化yyyy.MM.dd HH:mm格式化时间
     */
    public static String formatWithyyyyMMddHHmm(long timestamp) {
        return format(yyyyMMddHHmmWithDot, new Date(timestamp));
    }

    /**
     * 格式化yyyy.MM.dd HH:mm:ss格式化时间
     */
    public static String formatWithyyyyMMddHHmmss(long timestamp) {
        return format(yyyyMMddHHmmssWithDot, new Date(timestamp));
    }

    /**
     * 返回今天的日期（格式：yyyyMMdd）
     */
    public static long getCurrentDate() {
        // The yyyyMMdd text parses to a number equal to year × 10000 + month × 100 + day, so such
        // values order chronologically and compare directly as longs.
        return Long.parseLong(format(YYYYMMDD, new Date()));
    }

    /**
     * 返回指定日期n天之后的日期
     */
    public static long getDateAfter(Date date, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The calendar is lenient by default, so a day past the month end rolls over: day 30 plus
        // 5 in a 30-day month becomes day 5 of the next month, and a negative n moves backward.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + n);
        return Long.parseLong(format(YYYYMMDD, calendar.getTime()));
    }

    /**
     * 返回指定日期n天之前的日期
     */
    public static long getDateBefore(Date date, int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        // add normalizes across month and year boundaries, so this gives the same result as
        // getDateAfter with -n.
        now.add(Calendar.DATE, -n);
        return Long.parseLong(format(YYYYMMDD, now.getTime()));
    }

    /**
     * 获取该日期的结束时间。
     */
    public static long getDayEnd(Date date) {
        Calendar tempTime = Calendar.getInstance();
        tempTime.setTime(date);
        // Keeps the input's date and local zone and moves the clock to the last millisecond of
        // that day, so the interval from getDayStart to this value is inclusive at both ends.
        tempTime.set(Calendar.HOUR_OF_DAY, 23);
        tempTime.set(Calendar.MINUTE, 59);
        tempTime.set(Calendar.SECOND, 59);
        tempTime.set(Calendar.MILLISECOND, 999);
        return tempTime.getTime().getTime();
    }

    /**
     * 获取该日期的开始时间。
     */
    public static long getDayStart(Date date) {
        Calendar tempTime = Calendar.getInstance();
        tempTime.setTime(date);
        // Zeroing all four fields gives local midnight; isSameDay builds its window on this value.
        tempTime.set(Calendar.HOUR_OF_DAY, 0);
        tempTime.set(Calendar.MINUTE, 0);
        tempTime.set(Calendar.SECOND, 0);
        tempTime.set(Calendar.MILLISECOND, 0);
        return tempTime.getTime().getTime();
    }

    /**
     * 获得某天是星期几
     */
    public static String getWeekDayText(Date date) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(date);
        // DAY_OF_WEEK numbers the days from Sunday (1) to Saturday (7) whatever the locale's first
        // day of the week; each constant maps to its Chinese weekday label, e.g. MONDAY gives
        // "星期一".
        int weekDay = aCalendar.get(Calendar.DAY_OF_WEEK);
        if (weekDay == Calendar.MONDAY) {
            return "星期一";
        } else if (weekDay == Calendar.TUESDAY) {
            return "星期二";
        } else if (weekDay == Calendar.WEDNESDAY) {
            return "星期三";
        } else if (weekDay == Calendar.THURSDAY) {
            return "星期四";
        } else if (weekDay == Calendar.FRIDAY) {
            return "星期五";
        } else if (weekDay == Calendar.SATURDAY) {
            return "星期六";
        } else if (weekDay == Calendar.SUNDAY) {
            return "星期日";
        } else {
            return "";
        }
    }

    /**
     * 判断时间是否是同一天
     * @param startTime 比较的时间戳
     * @param endTime 被比较的时间戳
     */
    public static boolean isSameDay(long startTime, long endTime) {
        // The window starts at local midnight of endTime's day and runs 24 hours. startTime counts
        // as the same day when it falls in that window, with the start included and the end excluded.
        long start = getDayStart(new Date(endTime));
        // 24 × 3600 × 1000 = 86,400,000 milliseconds, which fits in int arithmetic before it is
        // widened to long.
        long end = start + 24 * 3600 * 1000;
        // Example: endTime at 15:00 gives a window from that day's 00:00 up to the next day's
        // 00:00; a startTime of 23:59:59.999 on the same day returns true, and one at the next
        // midnight returns false.
        return startTime >= start && startTime < end;
    }
}
