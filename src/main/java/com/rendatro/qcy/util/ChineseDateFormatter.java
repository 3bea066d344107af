/*
 * Stateless RelativeFormatter that hands resolve unchanged to RelativeLabels and formats dates
 * with DateUtils.chineseDatePattern.
 */
package com.rendatro.qcy.util;

import tools.core.DateTimeUtils;
import tools.core.RelativeLabels;

/**
 * Delegates relative-label resolution to RelativeLabels, passing itself so formatLabel supplies
 * the Chinese month-day date pattern.
 */
public final class ChineseDateFormatter implements DateTimeUtils.RelativeFormatter {
    /**
     * Holds no fields, so this one shared instance can serve every caller.
     */
    public static final ChineseDateFormatter INSTANCE = new ChineseDateFormatter();
    @Override
    public Object[] resolve(long timestamp,
                            int nY, int nM, int nD,
                            long today,
                            int tY, int tM, int tD) {
        return RelativeLabels.resolveLabel(this, timestamp, nY, nM, nD, today, tY, tM, tD);
    }
    @Override
    public final String formatLabel(int y, int m, int d, int h, int mi, int s) {
        // All six date and time parts are passed through unchanged.
        return DateUtils.chineseDatePattern(y, m, d, h, mi, s);
    }
}
