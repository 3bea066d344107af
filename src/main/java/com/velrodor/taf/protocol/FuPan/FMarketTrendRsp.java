/*
 * Single-day response wrapping one FMarketTrendData under optional tag 0. writeTo omits it when
 * null, and readFrom decodes it through the shared cache_stData prototype.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 盘后涨跌响应（单档）
 */
public final class FMarketTrendRsp extends JceStruct {
    /**
     * 复盘涨跌数据
     */
    public FMarketTrendData stData = null;

    public FMarketTrendRsp() {
    }

    public FMarketTrendRsp(FMarketTrendData stData) {
        this.stData = stData;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // The cast is needed because read returns the general struct type; the concrete type
        // follows from the prototype passed in.
        this.stData = (FMarketTrendData)_is_.read(cache_stData, 0, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.stData) {
            _os_.write(this.stData, 0);
        }

        _os_.resumePrecision();
    }

    /**
     * Creating this default FMarketTrendData when the class loads also initialises that class's
     * own static caches.
     */
    public static FMarketTrendData cache_stData = new FMarketTrendData();
}
