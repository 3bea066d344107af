package com.briterel.dkwg.util;

import java.text.DecimalFormat;

/**
 * Counts as shown on the trade form.
 */
public class FormatUtils {

    /**
     * A share count with thousands separators: 25000 gives "25,000".
     */
    public static String formatCount(long count) {
        return new DecimalFormat("#,##0").format(count);
    }
}
