package com.velrodor.sdk.market.data;

/**
 * 行情SDK新三板有意向的股票数据结构
 *
 */
public class UPMarketXSBYYStockData {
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
     * 股票行情数据(原始数据)
     */
    public double price;
    /**
     * 预计流通数量(原始数据)
     */
    public int volume;
    /**
     * 预计融资金额(原始数据)
     */
    public double yjl;
    /**
     * 预计报价(原始数据)
     */
    public double bdPrice;
    /**
     * 状态(原始数据)
     */
    public int status;
    /**
     * 类型(原始数据)
     */
    public int type;

    /**
     * 新版证券代码(原始数据)
     */
    public String bdCode;

}
