package com.velrodor.sdk.market.data;

/**
 * 行情SDK新三板分层股票数据结构
 *
 */
public class UPMarketXSBFXStockData {
    /**
     * 日期(原始数据)
     */
    public int startDate;
    /**
     * 日期(原始数据)
     */
    public int endDate;
    /**
     * 市场(原始数据)
     */
    public int setCode;
    /**
     * 证券代码(原始数据)
     */
    public String code;
    /**
     * 证券名字(原始数据)
     */
    public String name;
    /**
     * 流通数量(原始数据)
     */
    public double volume;
    /**
     * 成本收盘价(原始数据)
     */
    public double price;
    /**
     * 成本最高价(原始数据)
     */
    public double highPrice;
    /**
     * 成本最低价(原始数据)
     */
    public double lowPrice;
    /**
     * 类型(原始数据)
     */
    public int type;
    /**
     * 创新层最高价(原始数据)
     */
    public double maxVol;
    /**
     * 创新层最低价(原始数据)
     */
    public double minVol;
    /**
     * 新版证券代码(原始数据)
     */
    public String bdCode;

}
