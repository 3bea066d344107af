/*
 * Integer codes for stock pool kinds, trend data kinds, limit-up board kinds, sort columns and one
 * history factor type. Values are unique only within their group: 0 is both
 * TYPE_FUPAN_STOCK_POOL_ZT and TYPE_TREND_DATA_CURRENT, 4 is both TYPE_FUPAN_STOCK_POOL_OPEN and
 * TYPE_TREND_ZT_PROFIT, and 7 is both TYPE_FUPAN_STOCK_POOL_LAST_ZT and
 * TYPE_HIS_FACTOR_MARKET_COPYRIGHT, so a value must be read with the group it was meant for.
 */
package com.velrodor.common.market.ext.fupan;

/**
 * Declaration order is not numeric order. Sort columns cover 2000 to 2008, but 2003 is declared
 * before 2002. Trend types skip 5, 7 and 9 through 13, and 8 and 14 are declared among the lower
 * codes.
 */
public class UPMarketFPConstant {
    /**
     * 类型：涨停股票池
     */
    public static final int TYPE_FUPAN_STOCK_POOL_ZT = 0;

    /**
     * 类型：开板股票池
     */
    public static final int TYPE_FUPAN_STOCK_POOL_OPEN = 4;

    /**
     * 类型：上次涨停股票池
     */
    public static final int TYPE_FUPAN_STOCK_POOL_LAST_ZT = 7;

    /**
     * 类型：当前数据
     */
    public static final int TYPE_TREND_DATA_CURRENT = 0;

    /**
     * 类型：涨跌比
     */
    public static final int TYPE_TREND_ZD_RATIO = 1;

    /**
     * 类型：涨跌分布
     */
    public static final int TYPE_TREND_ZD_FENBU = 2;

    /**
     * 类型：涨停跌停对比
     */
    public static final int TYPE_TREND_ZTDT_COMP = 3;

    /**
     * 类型：封板率
     */
    public static final int TYPE_TREND_HIT_BOARD_RATIO = 8;

    /**
     * 类型：涨停收益
     */
    public static final int TYPE_TREND_ZT_PROFIT = 4;

    /**
     * 类型：北向资金
     */
    public static final int TYPE_TREND_NORTH_FUND = 14;

    /**
     * 类型：封板
     */
    public static final int TYPE_TREND_CLOSE_BOARD = 6;

    /**
     * 股票涨停类型：未知
     */
    public static final int STOCK_ZT_TYPE_UNKNOWN = 0;

    /**
     * 股票涨停类型：换手板
     */
    public static final int STOCK_ZT_TYPE_CHANGE_BOARD = 1;

    /**
     * 股票涨停类型：T字板
     */
    public static final int STOCK_ZT_TYPE_T_BOARD = 2;

    /**
     * 股票涨停类型：一字板
     */
    public static final int STOCK_ZT_TYPE_ONE_BOARD = 3;

    /**
     * 排序的列：连板数
     */
    public static final int SORT_COLUMN_CONTINUE_BOARD_NUM = 2000;

    /**
     * 排序的列：开板次数
     */
    public static final int SORT_COLUMN_OPEN_BOARD_NUM = 2001;

    /**
     * 排序的列：首次涨停时间
     */
    public static final int SORT_COLUMN_FIRST_ZT_TIME = 2003;

    /**
     * 排序的列：最后涨停时间
     */
    public static final int SORT_COLUMN_LAST_ZT_TIME = 2002;

    /**
     * 排序的列：封单量
     */
    public static final int SORT_COLUMN_LAST_ZT_VOL = 2004;

    /**
     * 排序的列：一字连板天数
     */
    public static final int SORT_COLUMN_ONE_ZT_DAYS = 2005;

    /**
     * 排序的列：涨停天数
     */
    public static final int SORT_COLUMN_ZT_DAYS = 2006;

    /**
     * 排序的列：板类型
     */
    public static final int SORT_COLUMN_ZT_TYPE = 2007;

    /**
     * 排序的列：最大连板数
     */
    public static final int SORT_COLUMN_MAX_CONTINUE_BOARD_NUM = 2008;

    /**
     * 历史因子类型：市场版权
     */
    public static final int TYPE_HIS_FACTOR_MARKET_COPYRIGHT = 7;
}
