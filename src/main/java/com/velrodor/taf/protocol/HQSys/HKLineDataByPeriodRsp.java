/*
 * Response wrapping one array of HStockAnalyData under tag 1. It is decoded with the shared
 * one-element template array built in the static block, and written only when the array is not
 * null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataByPeriodRsp extends JceStruct {
    public static HStockAnalyData[] cache_vStockAnalyData = new HStockAnalyData[1];
    public HStockAnalyData[] vStockAnalyData = null;

    static {
        cache_vStockAnalyData[0] = new HStockAnalyData();
    }

    public HKLineDataByPeriodRsp() {
    }

    public HKLineDataByPeriodRsp(HStockAnalyData[] vStockAnalyData) {
        this.vStockAnalyData = vStockAnalyData;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Tag 0 is not used here; the array sits at tag 1 on both the read and the write side, and
        // the two must keep the same number.
        this.vStockAnalyData = (HStockAnalyData[]) _is.read(cache_vStockAnalyData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vStockAnalyData != null) {
            _os.write(this.vStockAnalyData, 1);
        }
        _os.resumePrecision();
    }
}
