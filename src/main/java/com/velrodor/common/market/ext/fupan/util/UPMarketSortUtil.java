/*
 * Sorts a list of stock rows in place by one numeric column, picked by a code, in ascending or
 * descending order. sortFPStockData builds a comparator that reads the two field values for that
 * column and passes them to a compareValue overload. Doubles are compared with a small tolerance
 * and longs exactly, and the sign is flipped for descending order.
 */
package com.velrodor.common.market.ext.fupan.util;

import com.velrodor.common.market.ext.fupan.data.UPMarketFPStockData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 复盘股票排序Util
 *
 */
public class UPMarketSortUtil {

    /**
     * Passes precision 0, which selects the fixed DOUBLE_SLOP tolerance; the int literal resolves
     * to the int-precision overload, not the double one.
     */
    private static int compareValue(double v1, double v2) {
        return compareValue(v1, v2, 0);
    }

    // 排序, sortType 为 1 时升序, 否则降序
    public static void sortFPStockData(List<UPMarketFPStockData> list, final int sortColumn, final int sortType) {
        // A null list is left alone; an empty list sorts as a no-op.
        if (null == list) {
            return;
        }
        Collections.sort(list, new Comparator<UPMarketFPStockData>() {
            @Override
            public int compare(UPMarketFPStockData o1, UPMarketFPStockData o2) {
                // An unrecognised column code leaves result at 0 for every pair, and because
                // Collections.sort is stable the list keeps its current order.
                int result = 0;
                if (sortColumn == 6) {
                    result = compareValue(o1.nowPrice, o2.nowPrice);
                } else if (sortColumn == 1) {
                    result = compareValue(o1.changeRatio, o2.changeRatio);
                } else if (sortColumn == 10) {
                    result = compareValue(o1.changeValue, o2.changeValue);
                } else if (sortColumn == 4) {
                    result = compareValue(o1.turnoverRate, o2.turnoverRate);
                } else if (sortColumn == 15) {
                    result = compareValue(o1.circulationMarketValue, o2.circulationMarketValue);
                } else if (sortColumn == 16) {
                    result = compareValue(o1.totalMarketValue, o2.totalMarketValue);
                } else if (sortColumn == 2000) {// 连板数
                    result = compareValue(o1.continueBoardNum, o2.continueBoardNum);

                } else if (sortColumn == 2001) {// 开板数
                    result = compareValue(o1.openBoardNum, o2.openBoardNum);

                } else if (sortColumn == 2002) {// 最后涨停时间
                    result = compareValue(o1.lastZTTime, o2.lastZTTime);

                } else if (sortColumn == 2003) {// 首次涨停时间
                    result = compareValue(o1.firstZTTime, o2.firstZTTime);

                } else if (sortColumn == 2004) {
                    result = compareValue(o1.lastZTVol, o2.lastZTVol);

                } else if (sortColumn == 2005) {
                    result = compareValue(o1.oneZTDays, o2.oneZTDays);

                } else if (sortColumn == 2006) {//  涨停天数
                    result = compareValue(o1.ztDays, o2.ztDays);

                } else if (sortColumn == 2007) {//  涨停性质
                    result = compareValue(o1.ztType, o2.ztType);

                } else if (sortColumn == 2008) { // 最高连板数
                    result = compareValue(o1.maxContinueBoardNum, o2.maxContinueBoardNum);

                }
                // Any sortType other than 1 negates the comparison, giving descending order; ties
                // stay 0 either way.
                return sortType == 1 ? result : -result;
            }
        });
    }

    /**
     * Default tolerance of 1e-9, used when no positive precision is given.
     */
    private static final double DOUBLE_SLOP = Math.pow(10, -9);

    /**
     * Turns a decimal-place count into a tolerance one place finer: precision 2 gives 10^-3 =
     * 0.001, so 1.2345 and 1.2349 compare equal. Zero or negative precision falls back to
     * DOUBLE_SLOP.
     */
    private static int compareValue(double v1, double v2, int precision) {
        if (precision > 0) {
            return compareValue(v1, v2, Math.pow(10, -(precision + 1)));
        } else {
            return compareValue(v1, v2, DOUBLE_SLOP);
        }
    }

    /**
     * Values whose difference lies strictly inside (-precision, precision) count as equal; with
     * 1e-9, 1.0000000001 minus 1.0 is 1e-10, so the result is 0.
     */
    private static int compareValue(double v1, double v2, double precision) {
        if (v1 - v2 >= precision) {
            return 1;
        }
        if (v1 - v2 <= -precision) {
            return -1;
        }
        return 0;
    }

    private static int compareValue(long v1, long v2) {
        if (v1 > v2) {
            return 1;
        } else if (v1 < v2) {
            return -1;
        } else {
            return 0;
        }
    }
}
