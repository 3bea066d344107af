/*
 * Holds a price-level order book as buy and sell arrays plus one support level and one resistance
 * level, all using the same PriceItem shape and all null until filled.
 */
package com.velrodor.sdk.market.data;

/**
 * 行情SDK价格委买委卖数据结构
 *
 */
public final class UPMarketPriceOrderData {

    /**
     * 委买列表(原始数据)
     */
    public PriceItem[] buyPriceList = null;

    /**
     * 委卖列表(原始数据)
     */
    public PriceItem[] sellPriceList = null;

    /**
     * 支撑点(原始数据)
     */
    public PriceItem supportItem = null;

    /**
     * 阻力点(原始数据)
     */
    public PriceItem resistanceItem = null;

    /**
     * One price level with its total volume and its big-order volume.
     */
    public static final class PriceItem {

        /**
         * 报价(原始数据)
         */
        public double price = 0.0;

        /**
         * 总成交量(原始数据)
         */
        public long totalVol = 0;

        /**
         * 大单成交量(原始数据)
         */
        public long bigVol = 0;
    }
}
