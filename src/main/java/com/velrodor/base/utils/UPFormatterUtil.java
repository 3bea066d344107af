/*
 * Keeps an older, deprecated entry point for timestamp and number formatting by forwarding each
 * call to UPDateUtil or UPStringUtil, either directly or through one of its own overloads. It
 * holds no state. Results match calling those classes with the same arguments, including the
 * defaults filled in here.
 */
package com.velrodor.base.utils;

import java.text.NumberFormat;

@Deprecated
public final class UPFormatterUtil {

    @Deprecated
    public static String formatWithHHmm(long timestamp) {
        return UPDateUtil.formatWithHHmm(timestamp);
    }

    @Deprecated
    public static String formatWithHHmmss(long timestamp) {
        return UPDateUtil.formatWithHHmmss(timestamp);
    }

    @Deprecated
    public static String formatWithMMdd(long timestamp) {
        return UPDateUtil.formatWithMMdd(timestamp);
    }

    @Deprecated
    public static String formatWithMMddHHmm(long timestamp) {
        return UPDateUtil.formatWithMMddHHmm(timestamp);
    }

    @Deprecated
    public static String formatWithyyyyMMdd(long timestamp) {
        return UPDateUtil.formatWithyyyyMMdd(timestamp);
    }

    @Deprecated
    public static String formatWithyyyyMMddHHmm(long timestamp) {
        return UPDateUtil.formatWithyyyyMMddHHmm(timestamp);
    }

    @Deprecated
    public static String formatWithyyyyMMddHHmmss(long timestamp) {
        return UPDateUtil.formatWithyyyyMMddHHmmss(timestamp);
    }

    @Deprecated
    public static String toString(double d, int fractionDigit, boolean showPlus) {
        // Passes a fresh default-locale number formatter, since UPStringUtil.toString changes the
        // rounding, digit and grouping settings of the formatter it is given.
        return UPStringUtil.toString(NumberFormat.getNumberInstance(), d, fractionDigit, showPlus);
    }

    @Deprecated
    public static String toStringWithMillionUnit(double d) {
        return UPStringUtil.toStringWithMillionUnit(d);
    }

    @Deprecated
    public static String toStringWithPercent(double d, boolean showPlus) {
        // Defaults to two fraction digits, so 0.1234 becomes "12.34%".
        return toStringWithPercent(d, 2, showPlus);
    }

    @Deprecated
    public static String toStringWithUnit(double d, int fractionDigit, boolean showPlus) {
        return UPStringUtil.toStringWithUnit(d, fractionDigit, showPlus);
    }

    @Deprecated
    public static String toString(double d, int fractionDigit) {
        return toString(d, fractionDigit, false);
    }

    @Deprecated
    public static String toStringWithPercent(double d) {
        // Chains through the two-argument overload with no plus sign and ends at the
        // three-argument percent method.
        return toStringWithPercent(d, false);
    }

    @Deprecated
    public static String toStringWithUnit(double d) {
        // Defaults to two fraction digits and, through the two-argument overload, no plus sign;
        // UPStringUtil.toStringWithUnit then drops the decimals of values below 10,000 in
        // magnitude.
        return toStringWithUnit(d, 2);
    }

    @Deprecated
    public static String toStringWithPercent(double d, int fractionDigit, boolean showPlus) {
        // A new percent formatter is created on each call, and it multiplies the value by 100
        // before formatting.
        return UPStringUtil.toString(NumberFormat.getPercentInstance(), d, fractionDigit, showPlus);
    }

    @Deprecated
    public static String toStringWithUnit(double d, int fractionDigit) {
        return toStringWithUnit(d, fractionDigit, false);
    }
}
