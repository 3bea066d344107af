package com.briterel.dkwg.util;

import java.util.Locale;

/**
 * Prices as shown on the trade form: two decimals, no grouping (callers parse the text back).
 */
public class PriceUtils {

    /**
     * The price with two decimals, or empty when there is no price (null, zero or not a number).
     * Example: 12.345 gives "12.35"; null with "—" gives "—".
     */
    public static String format(Double price, String empty) {
        if (price == null || price.isNaN() || price.isInfinite() || price == 0d) {
            return empty;
        }
        return String.format(Locale.US, "%.2f", price);
    }
}
