package com.example.geeklibrary.utils;

import java.util.Locale;

public class NumberUtil {
    /**
     * A percentage value with two decimals and a "%": 1.234 gives "1.23%". No sign is added.
     */
    public static String formatWithPercent(double value) {
        return String.format(Locale.US, "%.2f%%", value);
    }

    /**
     * As formatWithPercent, with "+" before a rise: 1.2 gives "+1.20%", -1.2 gives "-1.20%".
     */
    public static String bigDataFormatWithPercent(double value) {
        return (value > 0 ? "+" : "") + formatWithPercent(value);
    }
}
