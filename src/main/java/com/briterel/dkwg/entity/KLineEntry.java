package com.briterel.dkwg.entity;

/**
 * Kline 单个数据实体 返回的是JsonArray
 * <p>
 * [ "20170405","15.2757","15.3000","15.4200","15.2200","0.1","-0.0041","64176" ]
 * {"date":20160113,"code":1160966,"tovrate":0.03972034,"openPrice":10.18,"lowPrice":
 * 10.17,"heightPrice":10.18,"closePrice":10.17,"yestodayClosePrice":10.14,"chgPct":-0.
 * 00985222,"volPrice":1422722.6}
 */
public class KLineEntry {
    /**
     * Kept as eight-digit text such as 20180706. Sorting it as text gives date order only while
     * every value keeps that fixed width.
     */
    public String datetime;     //日期： sample：20180706   美港股日期t+15，沪深t+1。
    public double closePrice;   //收盘价
    public double chgPct;       //涨跌幅
    public double volPrice;     //成交量价
    public double openPrice;    //开盘价
    public double lowPrice;     //最低价
    public double heightPrice;  //最高价
    public double volumn;       //成交量
    public double yestodayClosePrice;   //昨收价
    /**
     * The sample above shows code as a number, but here it is held as a string.
     */
    public String code;


}
