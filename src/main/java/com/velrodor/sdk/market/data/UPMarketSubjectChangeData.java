/*
 * Holds one theme-movement event: the theme's market, code and name, its date and time as separate
 * ints, its change ratio, a description, a type, and the rising or falling stocks in it. These
 * outer fields have no initial values, so the strings and the array start as null.
 */
package com.velrodor.sdk.market.data;

/**
 * 行情SDK题材异动数据结构
 *
 */
public class UPMarketSubjectChangeData {

    /**
     * 市场(原始数据)
     */
    public int setCode;

    /**
     * 题材代码(原始数据)
     */
    public String code;

    /**
     * 题材名称(原始数据)
     */
    public String name;

    /**
     * 日期(原始数据)
     */
    public int date;

    /**
     * 时间(原始数据)
     */
    public int time;

    /**
     * 题材的涨跌幅情况(原始数据)
     */
    public double changeRatio;

    /**
     * 寻找异动的描述(原始数据)
     */
    public String changeDesc;

    /**
     * 变动类型(原始数据)
     */
    public int type;

    /**
     * 涨跌个股列表(原始数据)
     */
    public StockData[] stockList;

    /**
     * One member stock with its own change ratio; unlike the outer fields, its code and name start
     * as empty strings rather than null.
     */
    public static final class StockData {

        /**
         * 市场(原始数据)
         */
        public int setCode = 0;

        /**
         * 股票代码(原始数据)
         */
        public String code = "";

        /**
         * 股票名称(原始数据)
         */
        public String name = "";

        /**
         * 涨跌幅
         */
        public double changeRatio;
    }
}
