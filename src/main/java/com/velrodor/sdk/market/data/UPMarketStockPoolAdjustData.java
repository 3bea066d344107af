/*
 * Holds one date's stock-pool adjustment: the counts of stocks moved in and out, and a list of the
 * moved stocks, each tagged with its direction.
 */
package com.velrodor.sdk.market.data;

import java.util.List;

/**
 * 股票池调整数据
 *
 */
public class UPMarketStockPoolAdjustData {

    /**
     * 日期(原始数据)
     */
    public int date = 0;

    /**
     * 调入个数(原始数据)
     */
    public int inNum = 0;

    /**
     * 调出个数(原始数据)
     */
    public int outNum = 0;

    /**
     * 调整股票数据(原始数据)
     */
    public List<AdjustItem> adjustList = null;

    /**
     * One moved stock; orientation 0 means moved in and 1 means moved out.
     */
    public static final class AdjustItem {

        /**
         * 市场(原始数据)
         */
        public int setCode = 0;

        /**
         * 证券代码(原始数据)
         */
        public String code = "";

        /**
         * 证券名称(原始数据)
         */
        public String name = "";

        /**
         * 类型，0-调入，1-调出(原始数据)
         */
        public int orientation = 0;
    }
}
