/*
 * Response holding an array of HStockBaseInfo records at tag 1. readFrom decodes the array through
 * the shared one-element cache_vStockInfo sample, and writeTo writes it only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseInfoRsp extends JceStruct {
    public static HStockBaseInfo[] cache_vStockInfo;
    public HStockBaseInfo[] vStockInfo;

    static {
        cache_vStockInfo = new HStockBaseInfo[1];
        // Creating the sample runs the HStockBaseInfo default constructor once, at class load.
        cache_vStockInfo[0] = new HStockBaseInfo();
    }

    public HStockBaseInfoRsp() {
        this.vStockInfo = null;
    }

    public HStockBaseInfoRsp(HStockBaseInfo[] vStockInfo) {
        this.vStockInfo = null;
        this.vStockInfo = vStockInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The array sits at tag 1, not 0, in both readFrom and writeTo, and the two must agree.
        this.vStockInfo = (HStockBaseInfo[]) _is.read(cache_vStockInfo, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null vStockInfo, as on a default instance, leaves tag 1 out entirely instead of
        // writing an empty array.
        if (this.vStockInfo != null) {
            _os.write(this.vStockInfo, 1);
        }
        _os.resumePrecision();
    }
}
