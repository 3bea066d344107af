/*
 * Converts between time strings and epoch milliseconds through the DateTimeUtils helper, and picks
 * display patterns by comparing a value date with the current date. The formatting methods each
 * get a helper from makeOnce, set the millis, and format either with a fixed pattern or through a
 * relative resolver that chooses the pattern from both dates. The pattern methods return plain
 * pattern strings: mostly "HH:mm" for the same day, a month-day form within the same year, and a
 * full-year form otherwise. The public wrapper methods only route to one of them.
 */
package com.rendatro.qcy.util;

import tools.core.DateTimeUtils;

/**
 * 时间处理工具类
 */
public class DateUtils {

    /**
     * 按指定格式解析时间字符串，返回毫秒值
     */
    public static long hashToLong(String time, String format) {
        // Parses with the given pattern and reads back the resulting millis; what happens on a
        // string that doesn't match the pattern is up to DateTimeUtils.
        DateTimeUtils dateTimeUtils = DateTimeUtils.makeOnce();
        dateTimeUtils.parse(time, format);
        return dateTimeUtils.getTimeMillis();
    }

    /**
     * 根据时间long型数据返回特定格式，为0时返回空串
     */
    public static String formatLong(long timeMillis) {
        // Zero is treated as "no time" and gives an empty string instead of a formatted epoch
        // date.
        if (timeMillis == 0) return "";
        // The resolver from DateTimeUtils chooses the pattern from the value date and the current
        // date.
        final DateTimeUtils.RelativeResolver relativeResolver = DateTimeUtils.RELATIVE_RESOLVER;

        DateTimeUtils dateUtil = DateTimeUtils.makeOnce();
        dateUtil.setTimeMillis(timeMillis);
        return dateUtil.formatRelative(relativeResolver);
    }

    /**
     * 返回默认格式
     */
    public static String formatWithDefault(long timeZ) {
        // Formats through dateFormatter2, the DashDateSmartFormatter instance.
        return formatWith(timeZ, dateFormatter2);
    }

    /**
     * 根据时间范式格式化时间
     */
    public static String formatWith(long timeZ, DateTimeUtils.RelativeResolver format) {
        DateTimeUtils dateUtil = DateTimeUtils.makeOnce();
        dateUtil.setTimeMillis(timeZ);
        return dateUtil.formatRelative(format);
    }

    /**
     * 根据传入的另一种时间格式转化
     */
    public static String formatWithSuffix(long millis, String format) {
        // Unlike formatLong, zero is not special-cased, and the given pattern is applied as is,
        // whatever the current date.
        DateTimeUtils dateUtil = DateTimeUtils.makeOnce();
        dateUtil.setTimeMillis(millis);
        return dateUtil.format(format);
    }

    /**
     * Shared formatter instances; dateFormatter2 is the one formatWithDefault uses.
     */
    public static final DateTimeUtils.RelativeFormatter dateFormatter1 = DotShortDateTimeFormatter.INSTANCE;
    public static final DateTimeUtils.RelativeFormatter dateFormatter2 = DashDateSmartFormatter.INSTANCE;
    public static final DateTimeUtils.RelativeFormatter dateFormatter3 = SlashDateSmartFormatter.INSTANCE;
    public static final DateTimeUtils.RelativeFormatter dateFormatter4 = DashDateNoTimeFormatter.INSTANCE;
    public static final DateTimeUtils.RelativeFormatter dateFormatter5 = ProtocolCodecVariantC.INSTANCE;
    public static final DateTimeUtils.RelativeFormatter dateFormatter6 = ProtocolCodecVariantA.INSTANCE;
    public static final DateTimeUtils.RelativeFormatter dateFormatter7 = ProtocolCodecVariantB.INSTANCE;
    public static final DateTimeUtils.RelativeFormatter dateFormatter8 = ChineseDateFormatter.INSTANCE;
    public static final DateTimeUtils.RelativeFormatter dateFormatter9 = SlashShortDateTimeFormatter.INSTANCE;

    /**
     * Each public pattern method from here on passes its six arguments unchanged to one smart
     * pattern method below, so changing that target changes every caller of the wrapper.
     */
    public static String dotDateTimePattern(int valueYear, int valueMonth, int valueDay,
                                            int currentYear, int currentMonth, int currentDay) {
        return dotSmartPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    public static String slashDateTimePattern(int valueYear, int valueMonth, int valueDay,
                                              int currentYear, int currentMonth, int currentDay) {
        return slashSmartPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    public static String dashDateTimePattern(int valueYear, int valueMonth, int valueDay,
                                             int currentYear, int currentMonth, int currentDay) {
        return dashDateTimeSmartPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    public static String chineseDatePattern(int valueYear, int valueMonth, int valueDay,
                                            int currentYear, int currentMonth, int currentDay) {
        return chineseSmartPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    public static String dashDateNoTimePattern(int valueYear, int valueMonth, int valueDay,
                                               int currentYear, int currentMonth, int currentDay) {
        return dashShortPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    public static String smartDatePattern(int valueYear, int valueMonth, int valueDay,
                                          int currentYear, int currentMonth, int currentDay) {
        return smartDashPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }


    public static String slashShortDateTimePattern(int valueYear, int valueMonth, int valueDay,
                                                   int currentYear, int currentMonth, int currentDay) {
        return slashShortSmartPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    public static String dotShortDateTimePattern(int valueYear, int valueMonth, int valueDay,
                                                 int currentYear, int currentMonth, int currentDay) {
        return smartDotPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    public static String slashDateSmartPattern(int valueYear, int valueMonth, int valueDay,
                                               int currentYear, int currentMonth, int currentDay) {
        return smartSlashPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    public static String dashDateSmartPattern(int valueYear, int valueMonth, int valueDay,
                                              int currentYear, int currentMonth, int currentDay) {
        return smartDashShortPattern(valueYear, valueMonth, valueDay, currentYear, currentMonth, currentDay);
    }

    /**
     * Only an exact match of year, month and day counts as today, so a value of 2023-05-10 against
     * 2024-05-10 gives "yyyy-MM-dd", not the time.
     */
    public static String smartDashPattern(int valueYear, int valueMonth, int valueDay,
                                          int currentYear, int currentMonth, int currentDay) {
        boolean sameDay = valueYear == currentYear && valueMonth == currentMonth && valueDay == currentDay;
        if (sameDay) {
            // 今天显示时间
            return "HH:mm";
        }
        return "yyyy-MM-dd";
    }

    public static String smartSlashPattern(int valueYear, int valueMonth, int valueDay,
                                           int currentYear, int currentMonth, int currentDay) {
        boolean sameYear = valueYear == currentYear;
        if (sameYear) {
            // Within the same year, today gives "HH:mm" and any other day "MM/dd" with no time;
            // other years also drop the time.
            boolean sameDay = valueMonth == currentMonth && valueDay == currentDay;
            if (sameDay) {
                return "HH:mm";
            } else {
                return "MM/dd";
            }
        }
        return "yyyy/MM/dd";
    }

    public static String smartDashShortPattern(int valueYear, int valueMonth, int valueDay,
                                               int currentYear, int currentMonth, int currentDay) {
        // Example: value 2024-03-02 with current 2024-05-10 gives "MM-dd HH:mm", while value
        // 2023-05-10 gives "yyyy-MM-dd".
        boolean sameYear = valueYear == currentYear;
        if (!sameYear) {
            // 不是今年
            return "yyyy-MM-dd";
        } else {
            boolean sameDay = valueMonth == currentMonth && valueDay == currentDay;
            if (sameDay) {
                return "HH:mm";
            } else {
                return "MM-dd HH:mm";
            }
        }
    }

    public static String smartDotPattern(int valueYear, int valueMonth, int valueDay,
                                         int currentYear, int currentMonth, int currentDay) {
        boolean sameYear = valueYear == currentYear;
        if (sameYear) {
            // Same choice as smartDashShortPattern with dots as separators; other years show the
            // date without time.
            boolean sameDay = valueMonth == currentMonth && valueDay == currentDay;
            if (sameDay) {
                // 今天显示时间
                return "HH:mm";
            } else {
                return "MM.dd HH:mm";
            }
        } else {
            return "yyyy.MM.dd";
        }
    }

    public static String dashShortPattern(int valueYear, int valueMonth, int valueDay,
                                          int currentYear, int currentMonth, int currentDay) {
        boolean sameYear = valueYear == currentYear;
        if (!sameYear) {
            // 不是今年
            return "yyyy-MM-dd";
        } else {
            // Same-year values other than today show month and day without the time.
            boolean sameDay = valueMonth == currentMonth && valueDay == currentDay;
            if (sameDay) {
                return "HH:mm";
            } else {
                return "MM-dd";
            }
        }
    }

    public static String dashDateTimeSmartPattern(int valueYear, int valueMonth, int valueDay,
                                                  int currentYear, int currentMonth, int currentDay) {
        // Unlike smartDashShortPattern, values from another year keep the time, as "yyyy-MM-dd
        // HH:mm".
        boolean sameYear = valueYear == currentYear;

        if (!sameYear) {
            // 不是今年
            return "yyyy-MM-dd HH:mm";
        } else {
            boolean sameDay = valueMonth == currentMonth && valueDay == currentDay;
            if (sameDay) {
                return "HH:mm";
            } else {
                return "MM-dd HH:mm";
            }
        }
    }

    public static String dotSmartPattern(int valueYear, int valueMonth, int valueDay, int currentYear, int currentMonth, int currentDay) {
        // Month and day are not compared, so today's date also gets "MM.dd HH:mm".
        boolean sameYear = valueYear == currentYear;
        if (sameYear) {
            // 同一年
            return "MM.dd HH:mm";
        } else {
            return "yyyy.MM.dd HH:mm";
        }
    }

    public static String slashSmartPattern(int valueYear, int valueMonth, int valueDay,
                                           int currentYear, int currentMonth, int currentDay) {
        // Values from other years get the time, while same-year values from other days do not.
        boolean sameYear = valueYear == currentYear;
        if (sameYear) {
            // 同一年
            boolean sameDay = valueMonth == currentMonth && valueDay == currentDay;
            if (sameDay) {
                // 今天显示时间
                return "HH:mm";
            } else {
                return "MM/dd";
            }
        } else {
            return "yyyy/MM/dd HH:mm";
        }
    }

    public static String chineseSmartPattern(int valueYear, int valueMonth, int valueDay, int currentYear, int currentMonth, int currentDay) {
        // Only the year is compared, and no branch includes a time.
        boolean sameYear = valueYear == currentYear;
        if (sameYear) {
            // 同一年
            return "MM月dd日";
        } else {
            return "yyyy年MM月dd日";
        }
    }

    public static String slashShortSmartPattern(int valueYear, int valueMonth, int valueDay,
                                                int currentYear, int currentMonth, int currentDay) {
        // Same-year values other than today show the time; values from other years show only the
        // date.
        boolean sameYear = valueYear == currentYear;
        if (sameYear) {
            // 同一年
            boolean sameDay = valueMonth == currentMonth && valueDay == currentDay;
            if (sameDay) {
                // 今天显示时间
                return "HH:mm";
            } else {
                return "MM/dd HH:mm";
            }
        } else {
            return "yyyy/MM/dd";
        }
    }
}
