/*
 * Serializes a response of an HStockHq array at tag 1 and a total count at tag 2, with tag 0
 * unused.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockRsp extends JceStruct {
    /**
     * One-element template whose default HStockHq sets the array element type for decoding.
     */
    public static HStockHq[] cache_vStock = new HStockHq[1];
    public HStockHq[] vStock = null;
    public int iTotalNum = 0;

    static {
        cache_vStock[0] = new HStockHq();
    }

    public HType2StockRsp() {
    }

    public HType2StockRsp(HStockHq[] vStock, int iTotalNum) {
        this.vStock = vStock;
        this.iTotalNum = iTotalNum;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vStock = (HStockHq[]) _is.read(cache_vStock, 1, false);
        this.iTotalNum = _is.read(this.iTotalNum, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            _os.write(this.vStock, 1);
        }
        // iTotalNum is written even when vStock is null, so the count can still be decoded without
        // the array.
        _os.write(this.iTotalNum, 2);
        _os.resumePrecision();
    }

    /**
     * Left empty, so calling it adds no text to the builder.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
