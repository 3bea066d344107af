/*
 * Date formatter whose pattern choice depends on one boolean fixed at construction. resolve hands
 * this instance and both dates to RelativeLabels.resolveLabel, and formatLabel supplies the
 * pattern by passing the flag and the six date fields to DateFormatUtil.getDateTimePattern.
 */
package com.rendatro.qcy.util;

import tools.core.DateTimeUtils;
import tools.core.RelativeLabels;

/**
 * 时间标志类
 */
public final class FlagDateFormatter implements DateTimeUtils.RelativeFormatter {
    /**
     * Set once in the constructor and read on every formatLabel call, so one instance always
     * chooses patterns the same way.
     */
    public final boolean enabled;

    public FlagDateFormatter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object[] resolve(
            long valueMillis,
            int valueYear,
            int valueMonth,
            int valueDay,
            long currentMillis,
            int currentYear,
            int currentMonth,
            int currentDay) {
        // Passes this instance with the arguments unchanged; the label logic itself lives in
        // RelativeLabels.
        return RelativeLabels.resolveLabel(
                this,
                valueMillis,
                valueYear,
                valueMonth,
                valueDay,
                currentMillis,
                currentYear,
                currentMonth,
                currentDay
        );
    }

    @Override
    public final String formatLabel(int valueYear,
                                    int valueMonth,
                                    int valueDay,
                                    int currentYear,
                                    int currentMonth,
                                    int currentDay) {
        // 按标志获取时间格式
        return DateFormatUtil.getDateTimePattern(
                enabled,
                valueYear,
                valueMonth,
                valueDay,
                currentYear,
                currentMonth,
                currentDay
        );
    }
}
