package com.velrodor.sdk.market.data;

/**
 * 行情SDK逐笔委托成交数据结构
 */
public final class UPMarketTransData {

    /**
     * 成交时间
     */
    public int time;

    /**
     * 成交价格
     */
    public double price;

    /**
     * 成交量
     */
    public long dealVol;

    /**
     * 内外盘标志
     */
    public byte inOutFlag;
}
