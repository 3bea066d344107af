package com.velrodor.sdk.market.data;

/**
 * 行情SDK股票池数据结构
 * 
 */
public class UPMarketStockPoolStatData {
    
    /**
     * 类型(原始数据)
     */
    public int type = 0;
    
    /**
     * 平均收益率(原始数据)
     */
    public double avgIncome = 0.0;
    
    /**
     * 胜率(原始数据)
     */
    public double successRate = 0.0;
    
    /**
     * 风险度(原始数据)
     */
    public double risk = 0.0;
    
    /**
     * 本期收益(原始数据)
     */
    public double income = 0.0;
}
