/*
 * Provides MD5 hex digests, conversion between bytes and hex text, and number formatting with an
 * optional plus sign, percent, or Chinese magnitude units. MD5Encode hashes the input bytes and
 * hands the digest to byte2HexString. Every numeric method ends in the NumberFormat-based
 * toString, which sets rounding to HALF_UP, fixes the fraction digit count and turns grouping off.
 * Empty or null input to the hashing and byte-to-hex methods returns null.
 */
package com.velrodor.base.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.NumberFormat;

/**
 * 字符串类
 *
 */
public final class UPStringUtil {

    /**
     * MD5加密
     */
    public static String MD5Encode(String origin) {
        return MD5Encode(origin, null);
    }

    /**
     * byte转换成十六进制字符串表示方式
     */
    public static String byte2HexString(byte bs) {
        return byte2HexString(new byte[]{bs});
    }

    /**
     * Convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // Maps an uppercase hex digit to its value 0–15 by its position in the digit string.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 十六进制字符串表示方式转换成byte
     */
    public static byte[] hexString2Byte(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return null;
        }
        // Uppercasing lets lowercase input, such as the output of byte2HexString, convert back to
        // the same bytes.
        hexStr = hexStr.toUpperCase();
        // Each byte takes two characters, so an odd trailing character is ignored, e.g. "ABC"
        // yields one byte.
        int len = hexStr.length() / 2;
        char[] hexChars = hexStr.toCharArray();
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The high digit is shifted into the upper four bits: "3F" gives 3 << 4 | 15 = 0x3F.
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return bytes;
    }

    /**
     * 格式化double
     * @param fractionDigit 小数位
     * @param showPlus 是否显示+号
     */
    public static String toString(NumberFormat nf, double d, int fractionDigit, boolean showPlus) {
        // These setters change the formatter that was passed in, so a shared NumberFormat keeps
        // these settings after the call.
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setMinimumFractionDigits(fractionDigit);
        nf.setMaximumFractionDigits(fractionDigit);
        nf.setGroupingUsed(false);
        String result = nf.format(d);
        // Negative values already carry a minus sign from the formatter, and zero gets no sign.
        if (showPlus && d > 0) {
            result = "+" + result;
        }
        return result;
    }

    public static String toStringWithMillionUnit(double d) {
        StringBuilder sb = new StringBuilder();
        double f;
        int fractionDigit;
        String unit = "";
        // Values of at least 1e12 in magnitude use the unit 万亿 with one decimal; all others are
        // expressed in units of 1e8 (亿).
        if (d >= 1_000_000_000_000.0 || d <= -1_000_000_000_000.0) {
            f = d / 1_000_000_000_000.0;
            unit = "万亿";
            fractionDigit = 1;
        } else {
            f = d / 100000000;
            // Small quotients get two decimals so they don't show as 0.0: 30,000,000 gives 0.3 and
            // "0.30亿", while 50,000,000 gives 0.5, which rounds to 1, so the result is "0.5亿".
            if (Math.round(f) == 0) {
                fractionDigit = 2;
            } else {
                fractionDigit = 1;
            }
            unit = "亿";
        }
        sb.append(toString(f, fractionDigit));
        sb.append(unit);
        return sb.toString();
    }

    /**
     * 格式化百分数
     * @param show 是否显示+号
     */
    public static String toStringWithPercent(double d, boolean show) {
        return toStringWithPercent(d, 2, show);
    }

    public static String toStringWithUnit(double d, int fractionDigit, boolean showPlus) {
        StringBuilder sb = new StringBuilder();
        double f = d;
        String unit = "";
        // Picks the largest unit the magnitude reaches: 123,456 becomes 12.3456 and, with two
        // digits, "12.35万".
        if (d >= 1_000_000_000_000.0 || d <= -1_000_000_000_000.0) {
            f = d / 1_000_000_000_000.0;
            unit = "万亿";
        } else if (d >= 100_000_000 || d <= -100_000_000) {
            f = d / 100_000_000;
            unit = "亿";
        } else if (d >= 10000 || d <= -10000) {
            f = d / 10000;
            unit = "万";
        } else {
            // Without a plus sign, plain values below 10,000 drop their decimals, so 1234.5 gives
            // "1235"; with showPlus the digits stay, giving "+1234.50" for two digits.
            if (!showPlus) {
                fractionDigit = 0;
            }
        }
        sb.append(toString(f, fractionDigit, showPlus));
        sb.append(unit);
        return sb.toString();
    }

    /**
     * MD5加密
     */
    public static String MD5Encode(String origin, String charset) {
        if (TextUtils.isEmpty(origin)) {
            return null;
        }
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (TextUtils.isEmpty(charset)) {
                // getBytes() with no argument uses the platform default charset, so non-ASCII
                // input can hash differently than it does with an explicit charset.
                resultString = byte2HexString(md.digest(origin.getBytes()));
            } else {
                resultString = byte2HexString(md.digest(origin.getBytes(charset)));
            }
        } catch (Exception ignored) {
            // An unknown charset or a missing algorithm is printed, and the method returns null.
            ignored.printStackTrace();
        }
        return resultString;
    }

    /**
     * byte转换成十六进制字符串表示方式
     */
    public static String byte2HexString(byte[] bs) {
        if (bs == null || bs.length <= 0) {
            return null;
        }
        StringBuilder hexString = new StringBuilder(2 * bs.length);
        for (int i = 0; i < bs.length; i++) {
            // Bytes below 0x10 get a leading zero so that each byte is exactly two lowercase hex
            // digits, e.g. 0x0A becomes "0a".
            if ((bs[i] & 0xFF) < 0x10) {
                hexString.append("0");
            }
            hexString.append(Long.toString(bs[i] & 0xFF, 16));
        }
        return hexString.toString();
    }

    /**
     * 格式化百分数
     */
    public static String toStringWithPercent(double d) {
        return toStringWithPercent(d, false);
    }

    public static String toStringWithPercent(double d, int fractionDigit, boolean showPlus) {
        // The percent formatter multiplies by 100 first: 0.1234 with two digits gives "12.34%".
        return toString(NumberFormat.getPercentInstance(), d, fractionDigit, showPlus);
    }

    public static String toStringWithUnit(double d) {
        return toStringWithUnit(d, 2);
    }

    /**
     * @param fractionDigit 小数点后保留的位数
     */
    public static String toStringWithUnit(double d, int fractionDigit) {
        return toStringWithUnit(d, fractionDigit, false);
    }

    /**
     * 格式化double
     * @param fractionDigit 小数位
     */
    public static String toString(double d, int fractionDigit, boolean showPlus) {
        return toString(NumberFormat.getNumberInstance(), d, fractionDigit, showPlus);
    }

    /**
     * 格式化double
     * @param fractionDigit 小数位
     */
    public static String toString(double d, int fractionDigit) {
        return toString(d, fractionDigit, false);
    }
}
