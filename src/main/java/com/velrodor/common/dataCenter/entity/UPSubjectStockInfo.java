package com.velrodor.common.dataCenter.entity;

/**
 * 题材相关的股票或板块: 市场、代码、名称与涨跌
 */
public class UPSubjectStockInfo {
    public int setCode;
    public String code;
    public String name;
    /**
     * 涨跌幅, 没有行情时为NaN
     */
    public double changeRatio;
    /**
     * 涨跌额, 没有行情时为NaN
     */
    public double changeValue;
}
