/*
 * Holds a report's target price range, copied from a ReportPrice.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.News.ReportPrice;

/**
 * 研报的目标价区间
 */
public class UPNewsPriceInfo {
    /**
     * 目标价下限
     */
    public float low;
    /**
     * 目标价上限
     */
    public float high;

    /**
     * A null price leaves both bounds at 0.
     */
    public UPNewsPriceInfo(ReportPrice price) {
        if (price != null) {
            this.low = price.fLowExpePrice;
            this.high = price.fHighExpePrice;
        }
    }
}
