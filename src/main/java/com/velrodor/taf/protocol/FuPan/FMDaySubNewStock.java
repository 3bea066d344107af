/*
 * Groups an int date (tag 0) with an array of FMDaySubNewStockInfo entries (tag 1). The date is
 * always written, the array only when non-null, and readFrom reads both with the optional flag.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMDaySubNewStock extends JceStruct {
    /**
     * Shared static prototype, given one default element in the static block. It serves only as
     * the element-type template for the tag 1 read.
     */
    public static FMDaySubNewStockInfo[] cache_vecStock = new FMDaySubNewStockInfo[1];
    public int nDate;
    public FMDaySubNewStockInfo[] vecStock;

    public FMDaySubNewStock() {
        this.nDate = 0;
        this.vecStock = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FMDaySubNewStock(int nDate, FMDaySubNewStockInfo[] vecStock) {
        this.nDate = nDate;
        this.vecStock = vecStock;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.nDate = _is.read(this.nDate, 0, false);
        this.vecStock = _is.read(cache_vecStock, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nDate, 0);
        if (this.vecStock != null) {
            _os.write(this.vecStock, 1);
        }
        _os.resumePrecision();
    }

    static {
        cache_vecStock[0] = new FMDaySubNewStockInfo();
    }
}
