/*
 * Adapts DateFormatUtil's date pattern choice to DateTimeUtils.RelativeFormatter. resolve passes
 * itself, together with the time and the now fields, to RelativeLabels.resolveLabel, and
 * formatLabel returns the pattern from DateFormatUtil.getDatePattern. The single shared INSTANCE
 * is what formatDate uses.
 */
package com.rendatro.qcy.util;

import tools.core.DateTimeUtils;
import tools.core.RelativeLabels;

/**
 * Shared formatter passed to DateUtils.formatWith to choose a date pattern relative to now.
 */
public final class DatePatternProvider implements DateTimeUtils.RelativeFormatter {

    public static final DatePatternProvider INSTANCE = new DatePatternProvider();

    @Override
    public Object[] resolve(long timeMs, int time, int date, int year,
                            long nowMs, int nowTime, int nowDate, int nowYear) {
        return RelativeLabels.resolveLabel(this,
                timeMs, time, date, year,
                nowMs, nowTime, nowDate, nowYear);
    }

    @Override
    public final String formatLabel(int date, int time, int year,
                                    int nowDate, int nowTime, int nowYear) {
        // The parameters here run date before time, unlike resolve, and are passed on in that
        // order.
        return DateFormatUtil.getDatePattern(date, time, year, nowDate, nowTime, nowYear);
    }
}
