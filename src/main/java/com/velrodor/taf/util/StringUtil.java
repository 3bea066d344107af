/*
 * Static helpers that convert byte arrays to and from hex text, and compare strings ignoring case.
 * In the comparisons, two nulls match each other and a null never matches a non-null string.
 */
package com.velrodor.taf.util;

import android.text.TextUtils;

public class StringUtil {

    /** 转16进制字符串 */
    public static String toHexString(byte[] buffer) {
        // Empty input gives null, not an empty string.
        if (buffer == null || buffer.length == 0) {
            return null;
        }
        StringBuilder strBuffer = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // Values below 0x10 get a leading zero so every byte takes exactly two lowercase
            // characters, e.g. 0x0a gives "0a" rather than "a".
            if ((buffer[i] & 0xff) < 0x10) {
                strBuffer.append("0");
            }
            strBuffer.append(Long.toString(buffer[i] & 0xff, 16));
        }
        return strBuffer.toString();
    }

    /** 转16进制buffer */
    public static byte[] hexStringToBytes(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return null;
        }
        int len = hexString.length();
        // Each pair of characters makes one byte, so the array holds half as many entries as there
        // are characters.
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The first digit of the pair is shifted into the high four bits: "1f" gives 1 * 16 +
            // 15 = 31.
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    public static boolean equalsIgnoreCase(String value1, String value2) {
        if (null == value1 || null == value2) {
            return value1 == value2;
        } else {
            int len1 = value1.length();
            int len2 = value2.length();
            // Strings of different lengths are rejected before the character-by-character
            // comparison.
            if (len1 != len2) {
                return false;
            }

            return value1.equalsIgnoreCase(value2);
        }
    }

    public static boolean startsWithIgnoreCase(String value, String targets) {
        if (null == value || null == targets) {
            return value == targets;
        } else {
            int targetsLen = targets.length();
            int valueLen = value.length();
            if (targetsLen > valueLen) {
                return false;
            }

            // Compares only the first targetsLen characters of value; an empty target always
            // matches.
            return value.regionMatches(true, 0, targets, 0, targetsLen);
        }
    }

    public static boolean endsWithIgnoreCase(String value, String targets) {
        if (null == value || null == targets) {
            return value == targets;
        } else {
            int targetsLen = targets.length();
            int valueLen = value.length();
            if (targetsLen > valueLen) {
                return false;
            }

            // The region starts where the target would have to begin: for "Report.ZIP" and ".zip"
            // the offset is 10 - 4 = 6.
            return value.regionMatches(true, valueLen - targetsLen, targets, 0, targetsLen);
        }
    }

    public static boolean containsIgnoreCase(String value, String targets) {
        if (null == value || null == targets) {
            return value == targets;
        } else {
            int valueLen = value.length();
            int targetsLen = targets.length();
            if (targetsLen > valueLen) {
                return false;
            }
            // end is the last start index where the target still fits: a 5-character value and a
            // 2-character target are tried at indexes 0 to 3.
            int end = valueLen - targetsLen;
            for (int i = 0; i <= end; i++) {
                if (value.regionMatches(true, i, targets, 0, targetsLen)) {
                    return true;
                }
            }
            return false;
        }
    }
}
