/*
 * Forms a K-line cache key from a stock at tag 1 and a period type at tag 2. The stock is written
 * only when it is non-null, but the period type is always written. readFrom decodes the stock
 * through the static cache_stStock sample and casts the result to StockInfo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * k线缓存键
 */
public final class CacheKLineKey extends JceStruct {
    public StockInfo stStock = null;
    /**
     * Plain int with a default of 0; readFrom passes its current value into read for tag 2.
     */
    public int ePeriodType = 0;

    public CacheKLineKey() {
    }

    public CacheKLineKey(StockInfo stStock, int ePeriodType) {
        this.stStock = stStock;
        this.ePeriodType = ePeriodType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        ePeriodType = jceInputStream.read(ePeriodType, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stStock != null) {
            jceOutputStream.write(stStock, 1);
        }
        jceOutputStream.write(ePeriodType, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static sample shared by every instance and used for the tag 1 read.
     */
    public static StockInfo cache_stStock = new StockInfo();
    public static int cache_ePeriodType = 0;
}
