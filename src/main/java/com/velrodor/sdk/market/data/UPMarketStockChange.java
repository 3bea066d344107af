package com.velrodor.sdk.market.data;

import com.velrodor.sdk.market.UPMarketData;

/**
 * 个股异动（盘口异动和共振）的数据
 * 
 */
public class UPMarketStockChange {
    /**
     * 异动类型(原始数据)
     */
    public int type = 0;
    /**
     * changeType类型(原始数据)
     */
    public int changeType;
    /**
     * 行情数据
     */
    public UPMarketData marketData;
}
