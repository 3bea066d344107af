/*
 * Extends the shared stock record with buy-side and sell-side deal summaries, each holding trade
 * count, volume and amount.
 */
package com.velrodor.sdk.market.data;

/**
 * L2池数据
 *  + {@link #buyItem} 买方数据
 *  + {@link #sellItem} 卖方数据
 */
public final class UPMarketL2PoolData extends UPMarketBaseData {
    /**
     * 买方数据
     */
    public PoolItem buyItem;
    /**
     * 卖方数据
     */
    public PoolItem sellItem;

    /**
     * The UPMarketBaseData constructor runs first, so base fields get their defaults before
     * buyItem and sellItem are set to null.
     */
    public UPMarketL2PoolData() {
        buyItem = null;
        sellItem = null;
    }

    public static final class PoolItem {
        /**
         * 成交笔数
         */
        public int dealNum;
        /**
         * 成交量
         */
        public long dealVol;
        /**
         * 成交额
         */
        public double dealAmount;

        public PoolItem() {
            dealNum = 0;
            dealVol = 0;
            dealAmount = 0;
        }
    }
}
