package com.velrodor.sdk.market.data;

/**
 * 行情SDK委托队列数据结构
 */
public final class UPMarketOrderQueueData {

    /**
     * 时间
     */
    public long time;

    /**
     * 委托价格
     */
    public double price;

    /**
     * 委托总量
     */
    public long volume;

    /**
     * 委托笔数
     */
    public long num;

    /**
     * 买卖标志, 1-买, 2-卖
     */
    public byte buySellFlag;

    /**
     * 逐笔委托, 队列中没有单笔委托时为null
     */
    public OrderItem[] orderList;

    /**
     * 单笔委托
     */
    public static final class OrderItem {

        /**
         * 委托量
         */
        public long volume;

        /**
         * 委托状态
         */
        public byte status;
    }
}
