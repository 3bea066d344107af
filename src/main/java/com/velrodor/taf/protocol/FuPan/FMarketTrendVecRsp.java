/*
 * Multi-day response holding an array of FMarketTrendData under optional tag 0. writeTo writes it
 * only when it is non-null. readFrom decodes it with a one-element prototype array whose entry
 * gives the element type.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 盘后涨跌响应（多档）
 */
public final class FMarketTrendVecRsp extends JceStruct {
    /**
     * 复盘涨跌数据
     */
    public FMarketTrendData[] vecData = null;

    public FMarketTrendVecRsp() {
    }

    public FMarketTrendVecRsp(FMarketTrendData[] vecData) {
        this.vecData = vecData;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // The decoded array can hold any number of days, since its size comes from the stream and
        // the cache supplies only the element type.
        this.vecData = (FMarketTrendData[])_is_.read(cache_vecData, 0, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.vecData) {
            _os_.write(this.vecData, 0);
        }

        _os_.resumePrecision();
    }

    /**
     * Shared prototype; its slot is filled below because a new object array starts with null
     * entries.
     */
    public static FMarketTrendData[] cache_vecData = new FMarketTrendData[1];
    static {
        cache_vecData[0] = new FMarketTrendData();
    }
}
