/*
 * Sorts lists of market rows in place with Collections.sort and anonymous comparators that feed
 * every field comparison through the compareValue overloads. The double overloads compare with a
 * tolerance, so values closer than the tolerance tie, while the long overload compares exactly.
 * The two column-driven sorters pick one field by an integer column id and negate the result
 * unless sortType is 1. The option and stock-pool sorters use fixed keys and hand back the same
 * list they were given.
 */
package com.velrodor.sdk.market.internal.utils;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketDDERankData;
import com.velrodor.sdk.market.data.UPMarketOptionTData;
import com.velrodor.sdk.market.data.UPMarketStockPoolAdjustData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 数据排序工具类
 */
public class UPMarketDataSortUtil {

    /**
     * Default tolerance of 1e-9: doubles closer than this count as equal, so rounding noise does
     * not reorder rows; for example 0.1 + 0.2 and 0.3 differ by about 5.6e-17 and tie.
     */
    private static final double DOUBLE_SLOP = Math.pow(10, -9);

    /**
     * The literal 0 is an int, so this resolves to the fraction-digit overload, whose zero case
     * falls back to DOUBLE_SLOP.
     */
    private static int compareValue(double v1, double v2) {
        return compareValue(v1, v2, 0);
    }

    /**
     * 排序资金流向的数据
     *
     * @param list        数据列表
     * @param sortIndexId 要排序的列Id
     * @param sortType    1：升序 其他：降序
     */
    public static void sortDDERankData(List<UPMarketDDERankData> list, final int sortIndexId, final int sortType) {
        // A null list is a no-op; a null element would fail inside compare when its field is read.
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<UPMarketDDERankData>() {
            @Override
            public int compare(UPMarketDDERankData dataBegin, UPMarketDDERankData dataEnd) {
                // Stays 0 for an unrecognised column id, so every pair ties and the stable
                // Collections.sort keeps the original order.
                int direct = 0;
                if (sortIndexId == 6) {
                    direct = compareValue(dataBegin.nowPrice, dataEnd.nowPrice);
                } else if (sortIndexId == 1) {
                    direct = compareValue(dataBegin.changeRatio, dataEnd.changeRatio);
                } else if (sortIndexId == 4) {
                    direct = compareValue(dataBegin.turnoverRate, dataEnd.turnoverRate);
                } else if (sortIndexId == 25) {
                    direct = compareValue(dataBegin.ddx, dataEnd.ddx);
                } else if (sortIndexId == 26) {
                    direct = compareValue(dataBegin.ddy, dataEnd.ddy);
                } else if (sortIndexId == 27) {
                    direct = compareValue(dataBegin.ddz, dataEnd.ddz);
                } else if (sortIndexId == 28) {
                    direct = compareValue(dataBegin.ddf, dataEnd.ddf);
                } else if (sortIndexId == 29) {
                    direct = compareValue(dataBegin.ddx5Day, dataEnd.ddx5Day);
                } else if (sortIndexId == 30) {
                    direct = compareValue(dataBegin.ddy5Day, dataEnd.ddy5Day);
                } else if (sortIndexId == 31) {
                    direct = compareValue(dataBegin.ddx60Day, dataEnd.ddx60Day);
                } else if (sortIndexId == 32) {
                    direct = compareValue(dataBegin.ddy60Day, dataEnd.ddy60Day);
                }
                // sortType 1 gives ascending order and any other value negates for descending;
                // negating 0 keeps ties tied. Example: nowPrice 10.5 against 10.2 gives direct 1,
                // and with sortType 2 this returns -1, so 10.5 comes first.
                return (sortType == 1) ? direct : -direct;
            }
        });
    }

    /**
     * 排序行情的数据
     *
     * @param list            数据列表
     * @param sortColumnIndex 要排序的列Id
     * @param sortType        1：升序 其他：降序
     */
    public static void sortMarketData(List<UPMarketData> list, final int sortColumnIndex, final int sortType) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<UPMarketData>() {
            @Override
            public int compare(UPMarketData dataBegin, UPMarketData dataEnd) {
                // Stays 0 for an unrecognised column id, leaving the list order unchanged.
                int direct = 0;
                if (sortColumnIndex == 6) {
                    direct = compareValue(dataBegin.nowPrice, dataEnd.nowPrice);
                } else if (sortColumnIndex == 1) {
                    direct = compareValue(dataBegin.changeRatio, dataEnd.changeRatio);
                } else if (sortColumnIndex == 10) {
                    direct = compareValue(dataBegin.changeValue, dataEnd.changeValue);
                } else if (sortColumnIndex == 2) {
                    direct = compareValue(dataBegin.swingRatio, dataEnd.swingRatio);
                } else if (sortColumnIndex == 3) {
                    direct = compareValue(dataBegin.volRatio, dataEnd.volRatio);
                } else if (sortColumnIndex == 4) {
                    direct = compareValue(dataBegin.turnoverRate, dataEnd.turnoverRate);
                } else if (sortColumnIndex == 5) {
                    direct = compareValue(dataBegin.dealAmount, dataEnd.dealAmount);
                } else if (sortColumnIndex == 8) {
                    direct = compareValue(dataBegin.upSpeed, dataEnd.upSpeed);
                } else if (sortColumnIndex == 11) {
                    direct = compareValue(dataBegin.dealVol, dataEnd.dealVol);
                } else if (sortColumnIndex == 12) {
                    direct = compareValue(dataBegin.nowVol, dataEnd.nowVol);
                } else if (sortColumnIndex == 13) {
                    direct = compareValue(dataBegin.peRatio, dataEnd.peRatio);
                } else if (sortColumnIndex == 14) {
                    direct = compareValue(dataBegin.pbRatio, dataEnd.pbRatio);
                } else if (sortColumnIndex == 15) {
                    direct = compareValue(dataBegin.circulationMarketValue, dataEnd.circulationMarketValue);
                } else if (sortColumnIndex == 16) {
                    direct = compareValue(dataBegin.totalMarketValue, dataEnd.totalMarketValue);
                } else if (sortColumnIndex == 17) {
                    // Sorting by column 17 requires extData to be non-null on every row.
                    direct = compareValue(dataBegin.extData.committee, dataEnd.extData.committee);
                } else if (sortColumnIndex == 18) {
                    direct = compareValue(dataBegin.perStockIncome, dataEnd.perStockIncome);
                } else if (sortColumnIndex == 19) {
                    direct = compareValue(dataBegin.perStockNetAsset, dataEnd.perStockNetAsset);
                } else if (sortColumnIndex == 20) {
                    direct = compareValue(dataBegin.netAssetPRatio, dataEnd.netAssetPRatio);
                } else if (sortColumnIndex == 21) {
                    direct = compareValue(dataBegin.revenueGrowthRatio3Y, dataEnd.revenueGrowthRatio3Y);
                } else if (sortColumnIndex == 22) {
                    direct = compareValue(dataBegin.netProfitGrowthRatio3Y, dataEnd.netProfitGrowthRatio3Y);
                } else if (sortColumnIndex == 23) {
                    // Sorting by column 23 requires moneyFlowExInfo to be non-null on every row.
                    direct = compareValue(dataBegin.moneyFlowExInfo.mainNetIn, dataEnd.moneyFlowExInfo.mainNetIn);
                } else if (sortColumnIndex == 46) {
                    direct = compareValue(dataBegin.holdVol, dataEnd.holdVol);
                } else if (sortColumnIndex == 47) {
                    direct = compareValue(dataBegin.openInterestDiff, dataEnd.openInterestDiff);
                } else if (sortColumnIndex == 50) {
                    direct = compareValue(dataBegin.ySettlementPrice, dataEnd.ySettlementPrice);
                }
                // Same direction rule as the fund-flow sort: only 1 is ascending.
                return (sortType == 1) ? direct : -direct;
            }
        });
    }

    /**
     * With n > 0 fraction digits the tolerance is 10^-(n+1); for example n = 2 gives 0.001, so
     * 1.234 and 1.2345 (difference 0.0005) tie. Zero or a negative n uses DOUBLE_SLOP.
     */
    private static int compareValue(double v1, double v2, int fractionDigitCount) {
        if (fractionDigitCount > 0) {
            return compareValue(v1, v2, Math.pow(10, -(fractionDigitCount + 1)));
        }
        return compareValue(v1, v2, DOUBLE_SLOP);
    }

    private static int compareValue(double v1, double v2, double thresholdValue) {
        double d = v1 - v2;
        // Returns 1 when v1 exceeds v2 by at least the threshold, -1 when it falls short by at
        // least the threshold, and 0 otherwise. With NaN both tests are false, so NaN ties with
        // every value.
        return d >= thresholdValue ? 1 : (d <= -thresholdValue ? -1 : 0);
    }

    /**
     * Uses explicit comparisons instead of returning v1 - v2, which could overflow int or long for
     * values far apart.
     */
    private static int compareValue(long v1, long v2) {
        if (v1 > v2) {
            return 1;
        }
        if (v1 < v2) {
            return -1;
        }
        return 0;
    }

    /**
     * 按照剩余天数，行权价格排序期权T型报价数据
     *
     * @param dataList 待排序的数据
     * @return 返回排序后的数据
     */
    public static List<UPMarketOptionTData> sortOptionTDataList(List<UPMarketOptionTData> dataList) {
        // Null input returns null; otherwise the list is sorted in place and the same reference is
        // returned.
        if (dataList == null) {
            return null;
        }
        // Groups are ordered by leftDays ascending, so the fewest remaining days come first.
        Collections.sort(dataList, new Comparator<UPMarketOptionTData>() {
            @Override
            public int compare(UPMarketOptionTData dataBegin, UPMarketOptionTData dataEnd) {
                return compareValue(dataBegin.leftDays, dataEnd.leftDays);
            }
        });
        // Inside each group the items are sorted by exercisePrice ascending; groups with a null
        // optionList are skipped.
        for (UPMarketOptionTData data : dataList) {
            if (data.optionList != null) {
                Collections.sort(data.optionList, new Comparator<UPMarketOptionTData.UPMarketOptionTItem>() {
                    @Override
                    public int compare(UPMarketOptionTData.UPMarketOptionTItem item1, UPMarketOptionTData.UPMarketOptionTItem item2) {
                        return compareValue(item1.exercisePrice, item2.exercisePrice);
                    }
                });
            }
        }
        return dataList;
    }

    /**
     * 排序指数调整成分数据列表
     *
     * @param dataList 待排序的数据
     * @return 返回排序后的数据
     */
    public static List<UPMarketStockPoolAdjustData> sortStockPoolAdjustDataList(List<UPMarketStockPoolAdjustData> dataList) {
        // Null input returns null; otherwise the list is sorted in place and returned.
        if (dataList == null) {
            return null;
        }
        Collections.sort(dataList, new Comparator<UPMarketStockPoolAdjustData>() {
            @Override
            public int compare(UPMarketStockPoolAdjustData o1, UPMarketStockPoolAdjustData o2) {
                // Negated, so rows with the largest date value come first.
                return -compareValue(o1.date, o2.date);
            }
        });
        return dataList;
    }
}
