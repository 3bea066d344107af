/*
 * Flat row of one stock in a DDE ranking: identity, price, change ratio and turnover, the ddx,
 * ddy, ddz and ddf values, and 5-day and 60-day ddx and ddy variants.
 */
package com.velrodor.sdk.market.data;

/**
 * DDE排行数据
 */
public class UPMarketDDERankData {

    /**
     * 市场编号，参考{@link UPMarketType}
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
     * 最新价格
     */
    public double nowPrice;
    /**
     * 涨跌幅
     */
    public double changeRatio;
    /**
     * 换手
     */
    public double turnoverRate;

    /**
     * ddx
     */
    public double ddx;
    /**
     * ddy
     */
    public double ddy;
    /**
     * ddz
     */
    public double ddz;
    /**
     * ddf
     */
    public double ddf;

    /**
     * ddx5日
     */
    public double ddx5Day;
    /**
     * ddy5日
     */
    public double ddy5Day;

    /**
     * ddx60日
     */
    public double ddx60Day;
    /**
     * ddy60日
     */
    public double ddy60Day;

    /**
     * Every field is assigned: strings become empty and never null, and all numbers become zero.
     */
    public UPMarketDDERankData() {
        setCode = 0;
        code = "";
        name = "";
        nowPrice = 0;
        changeRatio = 0;
        turnoverRate = 0;

        ddx = 0;
        ddy = 0;
        ddz = 0;
        ddf = 0;

        ddx5Day = 0;
        ddy5Day = 0;
        ddx60Day = 0;
        ddy60Day = 0;
    }
}
