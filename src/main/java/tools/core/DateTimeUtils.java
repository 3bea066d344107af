/*
 * Holds one target time in a Calendar and formats or compares it against the current clock.
 * Callers load the time with setTimeMillis, setDate, parse or parseOrDefault, then read it with
 * format, formatRelative, getDate or the isSame checks. formatRelative passes the target and
 * current date fields to a RelativeResolver. The resolver returns a Boolean and a String: the flag
 * says whether the String is a SimpleDateFormat pattern to apply or text to return as is.
 * PatternCache supplies the formatters; makeOnce returns one shared instance, and make returns a
 * new one on each call.
 */
package tools.core;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间超级工具，用于各种时间格式化
 */
public final class DateTimeUtils {

    /**
     * Default resolver for formatRelative, forwarding to resolveRelativeFormat.
     */
    public static final RelativeResolver RELATIVE_RESOLVER = (timeMillis, year, month, day, nowMillis, nowYear, nowMonth, nowDay) -> resolveRelativeFormat(timeMillis, year, month, day, nowMillis, nowYear, nowMonth, nowDay);
    public static DateTimeUtils instance;
    /**
     * The target time that every getter, formatter and comparison reads, and that the setters and
     * parse methods write.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Scratch calendar reset to System.currentTimeMillis at the start of each comparison or
     * relative format, so it reflects the moment of that call.
     */
    public final Calendar currentCalendar = Calendar.getInstance();
    /**
     * Each of the five listed patterns gets its own SimpleDateFormat, built on first use; any
     * other pattern shares the single fallback formatter.
     */
    public final PatternCache formatCache = new PatternCache("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MM-dd HH:mm", "MM-dd", "HH:mm");

    public static DateTimeUtils makeOnce() {
        // Locks on every call, not only the first, so only one instance is created even when
        // threads race.
        synchronized (DateTimeUtils.class) {
            if (instance == null) {
                instance = new DateTimeUtils();
            }
            return instance;
        }
    }

    public static DateTimeUtils make() {
        return new DateTimeUtils();
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public String format(String format) {
        return formatCache.getFormat(format).format(calendar.getTime());
    }

    public String formatRelative(RelativeResolver relativeResolver) {
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so the month values passed to the resolver run from 0 to
        // 11.
        Object[] finalFormat = relativeResolver.resolve(calendar.getTimeInMillis(), year, month, day, currentCalendar.getTimeInMillis(), currentYear, currentMonth, currentDay);
        // A resolver must return a Boolean and then a String: other types throw
        // ClassCastException, and a null first element throws NullPointerException on unboxing.
        boolean hasAppliedFormat = (Boolean) finalFormat[0];
        String pattern = (String) finalFormat[1];

        // With the default resolver, a target 30 seconds ago today yields FALSE and the text comes
        // back unformatted, while a target two hours ago yields TRUE and the pattern HH:mm is
        // applied.
        return hasAppliedFormat ? formatCache.getFormat(pattern).format(calendar.getTime()) : pattern;
    }

    public long getTimeMillis() {
        return calendar.getTimeInMillis();
    }

    public boolean isSameMonth() {
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);

        // Both fields must match, so the same month in another year gives false.
        return calendar.get(Calendar.YEAR) == currentYear && calendar.get(Calendar.MONTH) == currentMonth;
    }

    public boolean isSameYear() {
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = currentCalendar.get(Calendar.YEAR);

        return calendar.get(Calendar.YEAR) == currentYear;
    }

    public boolean isSameDay() {
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

        return calendar.get(Calendar.YEAR) == currentYear && calendar.get(Calendar.MONTH) == currentMonth && calendar.get(Calendar.DAY_OF_MONTH) == currentDay;
    }

    public void setSymbols(DateFormatSymbols symbols) {
    }

    public void setTimeMillis(long time) {
        calendar.setTimeInMillis(time);
    }

    public void parse(String time, String format) {
        // A failed parse leaves the time at 0, the epoch.
        parseOrDefault(time, format, 0);
    }

    public void parseOrDefault(String time, String format, long defaultTimeIfNull) {
        // A format that is not one of the listed patterns reuses the fallback formatter and
        // switches its pattern.
        SimpleDateFormat sdf = formatCache.getFormat(format);
        try {
            // ParseException is thrown only when no date can be read from the start of the string;
            // trailing text is ignored.
            Date result = sdf.parse(time);
            if (result != null) {
                setTimeMillis(result.getTime());
            } else {
                setTimeMillis(defaultTimeIfNull);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // On failure the stack trace is printed and the target time becomes the given default.
            setTimeMillis(defaultTimeIfNull);
        }
    }

    public void setDate(Date date) {
        calendar.setTime(date);
    }

    /**
     * Lets an implementer supply only formatLabel. The default resolve marks that label TRUE, so
     * formatRelative applies it as a SimpleDateFormat pattern, and any literal words in it need
     * single quotes.
     */
    public interface RelativeFormatter extends RelativeResolver {

        String formatLabel(int year,
                           int month,
                           int day,
                           int currentYear,
                           int currentMonth,
                           int currentDay);

        @Override
        default Object[] resolve(long targetMillis,
                                 int year,
                                 int month,
                                 int day,
                                 long nowMillis,
                                 int currentYear,
                                 int currentMonth,
                                 int currentDay) {

            return RelativeLabels.resolveLabel(this, targetMillis, year, month, day, nowMillis, currentYear, currentMonth, currentDay);
        }
    }

    public interface RelativeResolver {

        /**
         * @return boolean 表示是否使用格式化后的字符串, String 格式化或者直接返回
         */
        Object[] resolve(long targetMillis,
                         int year,
                         int month,
                         int day,
                         long nowMillis,
                         int currentYear,
                         int currentMonth,
                         int currentDay);
    }

    /**
     * Pattern-to-formatter lookup by a linear scan over the patterns given to the constructor.
     */
    public static class PatternCache {

        public final String[] patterns;
        public final SimpleDateFormat[] formats;
        public final SimpleDateFormat fallbackFormat;

        public PatternCache(String... formats) {
            this.patterns = new String[formats.length];
            this.formats = new SimpleDateFormat[formats.length];
            System.arraycopy(formats, 0, this.patterns, 0, formats.length);
            fallbackFormat = new SimpleDateFormat("", Locale.getDefault());
        }

        public SimpleDateFormat getFormat(String pattern) {
            for (int i = 0; i < patterns.length; i++) {
                // A null pattern throws NullPointerException here.
                if (pattern.equals(patterns[i])) {
                    SimpleDateFormat format = formats[i];
                    if (format == null) {
                        format = new SimpleDateFormat(pattern, Locale.getDefault());
                        formats[i] = format;
                    }
                    return format;
                }
            }
            // Unmatched patterns share this one formatter, so a formatter returned earlier for
            // another unmatched pattern now uses the new pattern; applyPattern runs only when the
            // pattern differs.
            if (!pattern.equals(fallbackFormat.toPattern())) {
                fallbackFormat.applyPattern(pattern);
            }
            return fallbackFormat;
        }
    }

    /**
     * Chooses a display form from the target and current times. A future target gets month, day
     * and time if it falls in the current year, and full date and time otherwise. A past target in
     * another year always gets year/month/day. A past target in the current year gets literal text
     * if it is today and under one minute old, and HH:mm later today. The previous two days get
     * literal labels, then comes the weekday under 168 hours, and the date beyond that.
     */
    public static Object[] resolveRelativeFormat(long targetMillis, int targetYear, int targetMonth, int targetDay, long nowMillis, int currentYear, int currentMonth, int currentDay) {
        if (targetMillis > nowMillis) {
            if (currentYear == targetYear) {
                // 同年
                return new Object[]{Boolean.TRUE, "M/d HH:mm"};
            }
            return new Object[]{Boolean.TRUE, "yyyy/MM/dd HH:mm"};
        } else {
            // When today is the first day of the year, yesterday falls into the other-year branch
            // and gets year/month/day, not the yesterday label.
            if (currentYear == targetYear) {
                // 同年
                long diff = nowMillis - targetMillis;
                // Example: now is 10:00 and the target is three days earlier at 09:00 in the same
                // year. That is not today and not one or two days back; diff is 73 hours, so EEE
                // gives the weekday name.
                if (currentMonth == targetMonth && currentDay == targetDay) {
                    // 今天
                    if (diff < 60_000L) {
                        return new Object[]{Boolean.FALSE, "刚刚"};
                    }
                    return new Object[]{Boolean.TRUE, "HH:mm"};
                } else if (isDaysBefore(nowMillis, targetYear, targetMonth, targetDay, 1)) {
                    return new Object[]{Boolean.FALSE, "昨天"};
                } else if (isDaysBefore(nowMillis, targetYear, targetMonth, targetDay, 2)) {
                    return new Object[]{Boolean.FALSE, "前天"};
                } else if (diff / (60 * 60 * 1000) < 24 * 7) {
                    // Hours come from integer division: 167 hours 59 minutes counts as 167, which
                    // is under 168.
                    return new Object[]{Boolean.TRUE, "EEE"};
                } else {
                    return new Object[]{Boolean.TRUE, "yyyy/M/d"};
                }
            } else {
                return new Object[]{Boolean.TRUE, "yyyy/M/d"};
            }
        }
    }

    /**
     * Steps a fresh calendar back from now by whole days. Calendar.add carries across month and
     * year ends, so one day before the first of a month lands on the previous month's last day.
     */
    private static boolean isDaysBefore(long nowMillis, int year, int month, int day, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(nowMillis);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_MONTH) == day;
    }
}
