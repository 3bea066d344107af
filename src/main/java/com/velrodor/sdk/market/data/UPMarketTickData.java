package com.velrodor.sdk.market.data;

/**
 * 行情SDK逐笔成交数据结构
 *
 */
public final class UPMarketTickData {

    /**
     * 与 9:00 的分钟差(原始数据)
     */
    public short minutes = 0;

    /**
     * 成交时间 (HHmm) 处理后(经过时间优化后的时间)
     */
    public int time = 0;

    /**
     * 成交价格(原始数据)
     */
    public double nowPrice = 0.0;

    /**
     * 成交量(原始数据)
     */
    public long nowVol = 0;

    /**
     * 内外盘标志, 0-中性，1-外盘，2-内盘(原始数据)
     */
    public short inOutFlag = 0;

    /**
     * 盘前股数差(原始数据)
     */
    public int volInStockDiff = 0;
}
