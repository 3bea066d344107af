/*
 * Static parameters of one option contract: its identity, the underlying security, call or put and
 * option type markers, multiplier, exercise price, expiry and exercise dates, previous close and
 * settlement prices, limit prices, lot and tick size, status markers and remaining days. Small
 * codes are held as shorts and dates as ints.
 */
package com.velrodor.sdk.market.data;

/**
 * 期权参数信息
 */
public class UPMarketOptionBaseData {
    /**
     * 市场编号
     */
    public int setCode;

    /**
     * 期权代码
     */
    public String code;

    /**
     * 期权名称
     */
    public String name;

    /**
     * 标的证券市场
     */
    public int underlyingMarket;

    /**
     * underlyingCode and underlyingName pair with underlyingMarket to identify the underlying
     * security.
     */
    public String underlyingCode;

    public String underlyingName;

    /**
     * 认购认沽标记
     */
    public short callOrPut;

    /**
     * 期权类型
     */
    public short optionType;

    /**
     * 合约乘数单位
     */
    public int contractMutiplierUnit;

    /**
     * 行权价格
     */
    public double exercisePrice;

    /**
     * 期权到期日
     */
    public int endDate;

    /**
     * 行权日
     */
    public int exerciseDate;

    /**
     * 昨日收盘价
     */
    public double preClosePrice;

    /**
     * 昨日结算价
     */
    public double preSettlPrice;

    /**
     * 涨停价
     */
    public double limitUpPrice;

    /**
     * 跌停价
     */
    public double limitDownPrice;

    /**
     * 交易单位
     */
    public int roundLot;

    /**
     * 最小报价单位
     */
    public double tickSize;

    /**
     * 交易标记
     */
    public short tradeFlag;


    /**
     * 交易阶段
     */
    public short tradePhase;

    /**
     * 到期标记
     */
    public short expireStatus;

    /**
     * 变更标记
     */
    public short changeStatus;

    /**
     * 剩余天数
     */
    public int leftDays;

    /**
     * 期权合约类别
     */
    public String contractType;

    /**
     * Every field is assigned: strings become empty rather than null and numbers become zero, so a
     * fresh instance can be read without null checks.
     */
    public UPMarketOptionBaseData() {
        setCode = 0;
        code = "";
        name = "";
        underlyingMarket = 0;
        underlyingCode = "";
        underlyingName = "";
        callOrPut = 0;
        optionType = 0;
        contractMutiplierUnit = 0;
        exercisePrice = 0;
        endDate = 0;
        exerciseDate = 0;
        preClosePrice = 0;
        preSettlPrice = 0;
        limitUpPrice = 0;
        limitDownPrice = 0;
        roundLot = 0;
        tickSize = 0;
        tradeFlag = 0;
        tradePhase = 0;
        expireStatus = 0;
        changeStatus = 0;
        leftDays = 0;
        contractType = "";
    }
}
