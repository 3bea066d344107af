/*
 * Holds a volume-by-price distribution as a list of price/volume pairs, with the pair of largest
 * volume also kept on its own.
 */
package com.velrodor.sdk.market.data;

import java.util.List;

/**
 * 行情SDK价格成交量数据结构
 *
 */
public final class UPMarketPriceVolData {

    /**
     * 成交量分布数据列表(原始数据)
     */
    public List<PriceVolItem> priceVolList = null;

    /**
     * 成交量最大的数据(原始数据)
     */
    public PriceVolItem maxPriceVolItem = null;

    /**
     * One price bucket and the volume traded within it.
     */
    public static final class PriceVolItem {

        /**
         * 当天、某个价格区间(原始数据)
         */
        public double price = 0.0;

        /**
         * 某个价格区间内的成交量(原始数据)
         */
        public long volume = 0;
    }
}
