/*
 * Comparisons for generated struct code: equals compares arrays by content, and the compareTo
 * methods return only -1, 0 or 1, putting null first.
 */
package com.velrodor.taf.wup.jce;

import java.util.Arrays;

/**
 * 生成的结构体在equals和compareTo里用到的比较方法。
 */
public final class JceUtil {

    private JceUtil() {
    }

    public static boolean equals(byte l, byte r) {
        return l == r;
    }

    public static boolean equals(short l, short r) {
        return l == r;
    }

    public static boolean equals(int l, int r) {
        return l == r;
    }

    /**
     * 数组按内容比较，其余按equals比较；两边都为null时相等。
     */
    public static boolean equals(Object l, Object r) {
        // Wrapping each side in a one-element array lets deepEquals handle nulls, primitive arrays
        // and nested arrays in one call.
        return Arrays.deepEquals(new Object[] {l}, new Object[] {r});
    }

    public static int compareTo(short l, short r) {
        return l < r ? -1 : (l > r ? 1 : 0);
    }

    public static int compareTo(int l, int r) {
        return l < r ? -1 : (l > r ? 1 : 0);
    }

    /**
     * null排在最前。
     */
    public static <T extends Comparable<T>> int compareTo(T l, T r) {
        if (l == null) {
            return r == null ? 0 : -1;
        }
        return r == null ? 1 : l.compareTo(r);
    }
}
