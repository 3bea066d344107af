/*
 * Wraps a single HStockHqSnap array at tag 1, with no tag 0, and decodes it through a shared
 * one-element static template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapValue extends JceStruct{
    public static HStockHqSnap[] cache_vecData;

    // 行情快照列表
    public HStockHqSnap[] vecData = null;

    static {
        cache_vecData = new HStockHqSnap[1];
        cache_vecData[0] = new HStockHqSnap();
    }

    public HMapSnapValue() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecData = (HStockHqSnap[]) _is.read(HMapSnapValue.cache_vecData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // With vecData null no field is written, so the struct encodes with an empty body between
        // savePrecision and resumePrecision.
        if (this.vecData != null) {
            _os.write(this.vecData, 1);
        }
        _os.resumePrecision();
    }

    /**
     * The caller's array reference is kept as it is.
     */
    public HMapSnapValue(HStockHqSnap[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
