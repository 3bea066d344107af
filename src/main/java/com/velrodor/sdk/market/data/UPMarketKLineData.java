package com.velrodor.sdk.market.data;

/**
 * K线数据
 *  + {@link #date} 日期
 *  + {@link #minutes} 分钟
 *  + {@link #openPrice} 开盘价
 *  + {@link #highPrice} 最高价
 *  + {@link #lowPrice} 最低价
 *  + {@link #closePrice} 收盘价
 *  + {@link #settlementPrice} 结算价
 *  + {@link #dealAmount} 成交额
 *  + {@link #dealVol} 成交量
 *  + {@link #afterDealVol} 盘后成交量
 *  + {@link #afterDealAmount} 盘后成交金额
 *  + {@link #afterDealNum} 盘后成交笔数
 *  + {@link #swingRatio} 振幅
 *  + {@link #turnoverRate} 换手率
 */
public final class UPMarketKLineData {

    /**
     * 日期
     */
    public int date;

    /**
     * 分钟数
     */
    public short minutes;

    /**
     * 开盘价
     */
    public double openPrice;

    /**
     * 最高价
     */
    public double highPrice;

    /**
     * 最低价
     */
    public double lowPrice;

    /**
     * 收盘价
     */
    public double closePrice;

    /**
     * 结算价
     */
    public double settlementPrice;

    /**
     * 成交额
     */
    public double dealAmount;

    /**
     * 成交量
     */
    public long dealVol;

    /**
     * 盘后成交量
     */
    public long afterDealVol;

    /**
     * 盘后成交金额
     */
    public double afterDealAmount;

    /**
     * 盘后成交笔数
     */
    public long afterDealNum;

    /**
     * 振幅
     */
    public double swingRatio;

    /**
     * 换手率
     */
    public double turnoverRate;

    /**
     * Every field starts at 0. minutes is a short and the volume and count fields are longs, while
     * prices and amounts are doubles. A record that never sets settlementPrice or the after-hours
     * fields reports them as 0.
     */
    public UPMarketKLineData() {
        date = 0;
        minutes = 0;
        openPrice = 0;
        highPrice = 0;
        lowPrice = 0;
        closePrice = 0;
        dealAmount = 0;
        dealVol = 0;
        settlementPrice = 0;
        afterDealVol = 0;
        afterDealAmount = 0;
        afterDealNum = 0;
        swingRatio = 0;
        turnoverRate = 0;
    }
}
