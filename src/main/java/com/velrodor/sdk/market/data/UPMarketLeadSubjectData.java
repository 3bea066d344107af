/*
 * Flat record of one leading-theme entry for a stock.
 */
package com.velrodor.sdk.market.data;

/**
 * 领涨题材数据
 */
public class UPMarketLeadSubjectData {

    /**
     * 市场编号
     */
    public int setCode;

    /**
     * 股票代码
     */
    public String code;

    /**
     * 股票名称
     */
    public String name;

    /**
     * 类型
     */
    public int type;

    /**
     * 交易日
     */
    public int date;

    /**
     * 时间
     */
    public int time;

    /**
     * code and name are not assigned, so they stay null, unlike the string fields in most records
     * here.
     */
    public UPMarketLeadSubjectData() {
        setCode = 0;
        type = 0;
        date = 0;
        time = 0;
    }
}
