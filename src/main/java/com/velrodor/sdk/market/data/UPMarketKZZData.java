/*
 * Convertible-bond terms: a conversion price plus start and end dates stored as longs, all zero by
 * default.
 */
package com.velrodor.sdk.market.data;

/**
 * 可转债信息
 */
public class UPMarketKZZData {
    /**
     * 转股价格
     */
    public double zgPrice;
    /**
     * 开始日期
     */
    public long startDate;
    /**
     * 结束日期
     */
    public long endDate;

    public UPMarketKZZData() {
        zgPrice = 0;
        startDate = 0;
        endDate = 0;
    }
}
