package com.briterel.dkwg.util;

/**
 * Null-safe text for values read from stock and product models.
 */
public class NumericUtils {

    /**
     * Returns String.valueOf(value), or defValue when value is null.
     */
    public static String orDefault(Object value, String defValue) {
        return value == null ? defValue : String.valueOf(value);
    }
}
