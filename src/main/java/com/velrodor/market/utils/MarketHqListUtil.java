/*
 * Maps a numeric category code to a business group by membership in fixed arrays, with one public
 * array and one matching static check per group. Each check scans its array linearly and returns
 * true on the first equal entry, so an unlisted code gives false from every check.
 */
package com.velrodor.market.utils;

/**
 * 行情列表股票类型的统计类
 */
public class MarketHqListUtil {

    /**
     * Entries here are not in ascending order; since every lookup scans the whole array, order
     * within an array has no effect on results.
     */
    public static final int[] HS_TYPES = {44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 55, 98, 56, 57};
    public static final int[] FUND_TYPES = {14, 15, 16, 17, 18, 19, 20, 21};
    public static final int[] BOND_TYPES = {58, 59, 60, 61, 62, 63, 64, 65, 66};
    public static final int[] XSB_TYPES = {99, 67, 68, 69, 70, 94, 71, 72, 93, 73, 74, 96, 95, 97};
    public static final int[] FUTURE_TYPES = {75, 10, 11, 12, 13, 76};
    public static final int[] GGT_TYPES = {31, 32};
    /**
     * 52 appears in both HS_TYPES and KCB_TYPES, so that category passes both isHSBusiness and
     * isKCBBusiness; no other code appears in two arrays.
     */
    public static final int[] KCB_TYPES = {52, 82, 79};

    /**
     * 判断是否是沪深业务
     *
     * @param category 股票类型
     */
    public static boolean isHSBusiness(int category) {
        for (int i : HS_TYPES) {
            if (category == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为基金业务
     *
     * @param category 股票类型
     */
    public static boolean isFundBusiness(int category) {
        for (int i : FUND_TYPES) {
            if (category == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是债券业务
     *
     * @param category 股票类型
     */
    public static boolean isBondBusiness(int category) {
        for (int i : BOND_TYPES) {
            if (category == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是新三板业务
     *
     * @param category 股票类型
     */
    public static boolean isXSBBusiness(int category) {
        for (int i : XSB_TYPES) {
            if (category == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是期货业务
     *
     * @param category 股票类型
     */
    public static boolean isFutureBusiness(int category) {
        for (int i : FUTURE_TYPES) {
            if (category == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是港股业务
     *
     * @param category 股票类型
     */
    public static boolean isGGTBusiness(int category) {
        for (int i : GGT_TYPES) {
            if (category == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是科创板业务
     *
     * @param category 股票类型
     */
    public static boolean isKCBBusiness(int category) {
        for (int i : KCB_TYPES) {
            if (category == i) {
                return true;
            }
        }
        return false;
    }
}
