/*
 * Adapts a RelativeFormatter to the RelativeResolver array form. The label comes from the date
 * fields alone and both millisecond values are ignored. It is always flagged TRUE, so
 * formatRelative applies it as a SimpleDateFormat pattern.
 */
package tools.core;

public final class RelativeLabels {

    public static Object[] resolveLabel(DateTimeUtils.RelativeFormatter formatter,
                                        long targetTimeMillis,
                                        int targetYear,
                                        int targetMonth,
                                        int targetDay,
                                        long currentTimeMillis,
                                        int currentYear,
                                        int currentMonth,
                                        int currentDay) {

        String label = formatter.formatLabel(targetYear, targetMonth, targetDay, currentYear, currentMonth, currentDay);
        return new Object[]{Boolean.TRUE, label};
    }
}
