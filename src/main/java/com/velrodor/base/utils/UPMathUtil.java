/*
 * Compares doubles and longs, and picks the largest or smallest of several, using either a fixed
 * tolerance of 1e-9 or rounding to a decimal scale. The scale-based compare falls back to the
 * tolerance compare when the scale is not positive, and each equals overload is built on the
 * matching compare.
 */
package com.velrodor.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数学函数工具类
 */
public final class UPMathUtil {
    /**
     * Tolerance of 1e-9: differences strictly smaller than this in magnitude count as equal.
     */
    private static final double DOUBLE_SLOP = Math.pow(10.0, -9.0);

    /**
     * 比较a和b是否相等(scale是精度，比如当scale=1时，精度是0.1)
     * @return 若相等返回0，若a>b返回1，a<b返回-1
     */
    public static int compare(double a, double b, int scale) {
        if (scale <= 0) {
            return compare(a, b);
        }

        // new BigDecimal(double) keeps the exact binary value and throws NumberFormatException for
        // NaN or infinity; with scale 1, 1.04 and 1.01 both round to 1.0, so compare returns 0.
        BigDecimal ba = new BigDecimal(a).setScale(scale, RoundingMode.HALF_UP);
        BigDecimal bb = new BigDecimal(b).setScale(scale, RoundingMode.HALF_UP);
        return ba.compareTo(bb);
    }

    /**
     * 判断a和b在scale精度下是否相等
     */
    public static boolean equals(double a, double b, int scale) {
        return compare(a, b, scale) == 0;
    }

    /**
     * 判断x是否为0
     */
    public static boolean isZero(double... x) {
        for (double value : x) {
            // A value counts as zero only inside the open interval (-1e-9, 1e-9); with no
            // arguments the loop does not run and the result is true.
            if (value >= DOUBLE_SLOP || value <= -DOUBLE_SLOP) {
                return false;
            }
        }
        return true;
    }

    /**
     * 找到x中最大的数
     */
    public static double max(double start, double... x) {
        // start seeds the running maximum, so an empty x returns start unchanged; the same holds
        // for every min and max overload here.
        double tempMax = start;
        for (double anX : x) {
            if (anX > tempMax) {
                tempMax = anX;
            }
        }
        return tempMax;
    }

    /**
     * 找到x中最小的数
     */
    public static double min(double start, double... x) {
        double tempMin = start;
        for (double anX : x) {
            if (anX < tempMin) {
                tempMin = anX;
            }
        }
        return tempMin;
    }

    /**
     * 判断a和b是否相等(默认精度为0.000000001)
     */
    public static boolean equals(double a, double b) {
        return compare(a, b) == 0;
    }

    /**
     * 找到x中最大的数
     */
    public static long max(long start, long... x) {
        long tempMax = start;
        for (long anX : x) {
            if (anX > tempMax) {
                tempMax = anX;
            }
        }
        return tempMax;
    }

    /**
     * 找到x中最小的数
     */
    public static long min(long start, long... x) {
        long tempMin = start;
        for (long anX : x) {
            if (anX < tempMin) {
                tempMin = anX;
            }
        }
        return tempMin;
    }

    /**
     * 比较a和b是否相等
     * @return 若相等返回0，若a>b返回1，a<b返回-1
     */
    public static int compare(double a, double b) {
        // Example: compare(1.0, 1.0000000005) has a difference of -5e-10, which is inside the
        // tolerance, so it returns 0.
        if (a - b >= DOUBLE_SLOP) {
            return 1;
        } else if (a - b <= -DOUBLE_SLOP) {
            return -1;
        }
        return 0;
    }

    public static int compare(long a, long b) {
        return a > b ? 1 : (a < b ? -1 : 0);
    }
}
