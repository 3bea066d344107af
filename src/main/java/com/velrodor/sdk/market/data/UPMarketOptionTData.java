/*
 * Holds an option T-quote board for one underlying security and expiry: the underlying's market
 * and code, the contract type, the expiry date and the days left, plus a list of rows. Each row
 * pairs a strike price with the call quote and the put quote at that strike.
 */
package com.velrodor.sdk.market.data;

import com.velrodor.sdk.market.UPMarketData;

import java.util.List;

/**
 * 行情SDK期权T型数据结构
 *
 */
public class UPMarketOptionTData {

    /**
     * 标的证券的市场(原始数据)
     */
    public int underlyingMarket = 0;

    /**
     * 标的证券的代码(原始数据)
     */
    public String underlyingCode = "";

    /**
     * 期权合约类型(原始数据)
     */
    public String contractType = "";

    /**
     * 期权到期日(原始数据)
     */
    public int endDate = 0;

    /**
     * 剩余天数(原始数据)
     */
    public int leftDays = 0;

    /**
     * T型数据列表(原始数据)
     */
    public List<UPMarketOptionTItem> optionList = null;

    /**
     * One board row; either quote field stays null until it is filled.
     */
    public static final class UPMarketOptionTItem {

        /**
         * 行权价(原始数据)
         */
        public double exercisePrice = 0.0;

        /**
         * 看涨期权的数据(原始数据)
         */
        public UPMarketData callOptionData = null;

        /**
         * 看跌期权的数据(原始数据)
         */
        public UPMarketData putOptionData = null;
    }
}
