/*
 * Plain data holder for one theme. It carries a market code, code and name, its driving event with
 * a millisecond timestamp, its quote change (NaN without quotes) and its related stocks.
 */
package com.velrodor.common.dataCenter.entity;

/**
 * 题材(概念板块)信息
 */
public class UPSubjectInfo {
    public int setCode;
    public String code;
    public String name;
    /**
     * 上级标签名称
     */
    public String secondTag;
    /**
     * 驱动事件标题
     */
    public String driveEventTitle;
    /**
     * 驱动事件时间, 毫秒
     */
    public long driveEventTime;
    /**
     * 涨跌幅, 没有行情时为NaN
     */
    public double changeRatio;
    /**
     * 涨跌额, 没有行情时为NaN
     */
    public double changeValue;
    /**
     * 题材的相关股票
     */
    public UPSubjectStockInfo[] stockInfos;
}
