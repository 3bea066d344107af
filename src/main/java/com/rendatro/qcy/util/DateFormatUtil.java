/*
 * Date and time helpers for epoch milliseconds: fixed-pattern formatting, patterns chosen relative
 * to the current time, same-day and same-year checks, parsing and re-formatting date text, and
 * writing a start-to-end range into a TextView. The day and year checks format both dates with
 * SimpleDateFormat in the default time zone and compare the strings. setDateRangeText combines
 * those checks to decide how much of each end to print. formatDate hands the pattern choice to
 * DateUtils with DatePatternProvider, which comes back to getDatePattern.
 */
package com.rendatro.qcy.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Calendar;

public class DateFormatUtil {

    /**
     * Formats the time with the "HH:mm" pattern through DateUtils.
     */
    public static String formatTime(long time) {
        return DateUtils.formatWithSuffix(time, "HH:mm");
    }

    /**
     * The pattern is picked relative to now by DatePatternProvider.INSTANCE, whose formatLabel
     * calls getDatePattern.
     */
    public static String formatDate(long time) {
        return DateUtils.formatWith(time, DatePatternProvider.INSTANCE);
    }

    /**
     * Compares local yyyy-MM-dd strings, so 00:10 and 23:50 of one date count as the same day,
     * while 23:50 and 00:10 of the next date do not. A new formatter per call avoids sharing
     * SimpleDateFormat, which is not thread-safe.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String datePart1 = dateFormat.format(date1);
        String datePart2 = dateFormat.format(date2);
        if (datePart1.equals(datePart2)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSameYear(Date date1, Date date2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String datePart1 = dateFormat.format(date1);
        String datePart2 = dateFormat.format(date2);
        if (datePart1.equals(datePart2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the year of date with the year of the current device time in the default time zone.
     */
    public static boolean isThisYear(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String datePart1 = dateFormat.format(date);
        String datePart2 = dateFormat.format(new Date());
        if (datePart1.equals(datePart2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when time falls on the device's current local date.
     */
    public static boolean isToday(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String datePart1 = dateFormat.format(date);
        String datePart2 = dateFormat.format(new Date());
        if (datePart1.equals(datePart2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: both ends today, 09:00 to 10:30, prints the two times through formatTime. The same
     * day this year but not today prints the date and, unless type is "2", both times. Different
     * days this year print two formatDate values.
     */
    public static void setDateRangeText(TextView textView, String type, long startTime, long endTime) {
        Date date1 = new Date(startTime);
        Date date2 = new Date(endTime);
        // isToday is only needed in the same-year, this-year, same-day branch, and because both
        // ends share the day there, only startTime is tested.
        boolean isSameYear = DateFormatUtil.isSameYear(date1, date2);
        boolean isSameDay = DateFormatUtil.isSameDay(date1, date2);
        boolean isThisYear1 = DateFormatUtil.isThisYear(date1);
        boolean isThisYear2 = DateFormatUtil.isThisYear(date2);
        if (isSameYear) {
            if (isThisYear1) {
                if (isSameDay) {
                    boolean isToday = DateFormatUtil.isToday(startTime);
                    if (isToday) {
                        textView.setText(String.format("%s - %s", DateFormatUtil.formatTime(startTime), DateFormatUtil.formatTime(endTime)));
                    } else {
                        // Type "2" shows the date alone; any other value, including null, also
                        // adds the start and end times.
                        if (TextUtils.equals(type, "2")) {
                            textView.setText(String.format("%s", DateFormatUtil.formatDate(startTime)));
                        } else {
                            textView.setText(String.format("%s %s - %s", DateFormatUtil.formatDate(startTime), DateFormatUtil.formatTime(startTime), DateFormatUtil.formatTime(endTime)));
                        }

                    }
                } else {
                    textView.setText(String.format("%s - %s", DateFormatUtil.formatDate(startTime), DateFormatUtil.formatDate(endTime)));
                }

            } else {
                // The year is shared but is not the current one, so the yyyy/MM/dd pattern keeps
                // the year visible.
                if (isSameDay) {
                    if (TextUtils.equals(type, "2")) {
                        textView.setText(String.format("%s", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd")));
                    } else {
                        textView.setText(String.format("%s %s - %s", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"), DateFormatUtil.formatTime(startTime), DateFormatUtil.formatTime(endTime)));
                    }

                } else {
                    textView.setText(String.format("%s - %s", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"), DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd")));
                }
            }
        } else {
            // The years differ: the end that lies in the current year drops its year with MM/dd,
            // the other end keeps yyyy/MM/dd, and if neither end is in the current year both keep
            // the year.
            if (isThisYear1) {
                textView.setText(String.format("%s - %s", DateUtils.formatWithSuffix(startTime, "MM/dd"), DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd")));
            } else if (isThisYear2) {
                textView.setText(String.format("%s - %s", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"), DateUtils.formatWithSuffix(endTime, "MM/dd")));
            } else {
                textView.setText(String.format("%s - %s", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"), DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd")));
            }
        }
    }

    /**
     * needSec is handed to FlagDateFormatter, and the pattern is chosen inside
     * DateUtils.formatWith.
     */
    public static String formatDateTimeAdaptive(long time, boolean needSec) {
        return DateUtils.formatWith(time, new FlagDateFormatter(needSec));
    }

    /*获取合适的时间格式*/
    public static String getDateTimePattern(boolean hasSec, int date, int time, int year, int nowDate, int nowTime, int nowYear) {
        return buildDateTimePattern(hasSec, date, time, year, nowDate, nowTime, nowYear);
    }

    /*获取合适的日期格式*/
    public static String getDatePattern(int date, int time, int year, int nowDate, int nowTime, int nowYear) {
        return buildDatePattern(date, time, year, nowDate, nowTime, nowYear);
    }

    /**
     * Only date is compared with nowDate; time, year and their now values are ignored, so equal
     * dates give "MM/dd" and anything else gives "yyyy/MM/dd".
     */
    public static String buildDatePattern(int date, int time, int year, int nowDate, int nowTime, int nowYear) {
        if (date == nowDate) {
            return "MM/dd";
        } else {
            return "yyyy/MM/dd";
        }
    }

    /**
     * Equal date, time and year give a time-only pattern, an equal date alone adds month and day,
     * and otherwise the full year is printed; hasSec adds seconds in every case. Example: date
     * equal, time equal, year different gives "MM-dd HH:mm".
     */
    public static String buildDateTimePattern(boolean hasSec, int date, int time, int year, int nowDate, int nowTime, int nowYear) {
        if (date == nowDate) {
            if (time == nowTime && year == nowYear) {
                return hasSec ? "HH:mm:ss" : "HH:mm";
            } else {
                return hasSec ? "MM-dd HH:mm:ss" : "MM-dd HH:mm";
            }
        } else {
            return hasSec ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
        }
    }

    /**
     * Formats the time with the given SimpleDateFormat pattern in the default time zone.
     */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * Text that does not match the pattern throws IllegalArgumentException.
     */
    public static Date parse(String text, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of throwing.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Same as parse(String, String), with a ready format.
     */
    public static Date parse(String text, DateFormat format) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Re-formats date text from one pattern to another, for example "20991231" with "yyyyMMdd" to
     * "2099-12-31" with "yyyy-MM-dd". Text that does not match throws IllegalArgumentException.
     */
    public static String convert(String text, String fromPattern, String toPattern) {
        return new SimpleDateFormat(toPattern).format(parse(text, fromPattern));
    }

    /**
     * Only the calendar's instant is used; the calendar's own time zone is ignored, so the text is
     * in the default zone.
     */
    public static String format(Calendar calendar, String pattern) {
        return format(calendar.getTimeInMillis(), pattern);
    }
}
