package com.velrodor.sdk.market.data;

/**
 * 行情SDK AH股数据结构: A股与H股其中一项, 及溢价率
 */
public final class UPMarketAHData {

    /**
     * 溢价率
     */
    public double premiumRate;

    /**
     * A股, 为H股时为null
     */
    public AHItem aItem;

    /**
     * H股, 为A股时为null
     */
    public AHItem hItem;

    /**
     * AH股单项
     */
    public static final class AHItem {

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
         * 最新价
         */
        public double nowPrice;

        /**
         * 涨跌幅
         */
        public double changeRatio;

        /**
         * 涨跌额
         */
        public double changeValue;
    }
}
