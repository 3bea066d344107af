/*
 * Carries one batch of call-auction ticks for a stock, with a flag telling whether more data
 * remains beyond this batch.
 */
package com.velrodor.sdk.market.data;

import java.util.List;

/**
 * 集合竞价数据
 */
public class UPMarketAuctionData {

    /**
     * 是否有剩余数据
     */
    public boolean isRemain;
    /**
     * 集合竞价数据列表
     */
    public List<AuctionItem> auctionItems;

    /**
     * auctionItems starts null, not empty, so readers must test it before iterating.
     */
    public UPMarketAuctionData() {
        isRemain = false;
        auctionItems = null;
    }

    public static final class AuctionItem {

        /**
         * 时间
         */
        public int time;
        /**
         * 当前价格
         */
        public double nowPrice;
        /**
         * 分钟数
         */
        public int minutes;
        /**
         * 成交量
         */
        public long matchVol;
        /**
         * 未成交量
         */
        public long unmatchVol;
        /**
         * 未成交的买卖方向标记
         */
        public short unMatchBSFlag;

        public AuctionItem() {
            minutes = 0;
            time = 0;
            nowPrice = 0;
            matchVol = 0;
            unmatchVol = 0;
            unMatchBSFlag = 0;
        }
    }
}
