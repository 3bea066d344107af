package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.News.ReportPrice;

/**
 * 研报的目标价区间
 */
public class UPNewsPriceInfo {
    /**
     * 目标价下限
     */
    public double low;
    /**
     * 目标价上限
     */
    public double high;

    public UPNewsPriceInfo(ReportPrice price) {
        if (price != null) {
            this.low = price.fLowExpePrice;
            this.high = price.fHighExpePrice;
        }
    }
}
