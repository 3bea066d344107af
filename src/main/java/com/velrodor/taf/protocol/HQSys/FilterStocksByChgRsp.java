/*
 * Response struct holding an array of StockByChg entries at tag 1. readFrom decodes the array, and
 * writeTo encodes it only when it is not null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FilterStocksByChgRsp extends JceStruct {
    /**
     * One-element template array whose StockByChg instance gives the element type for the tag-1
     * read; shared by all instances.
     */
    public static StockByChg[] cache_vStockByChg;
    static {
        cache_vStockByChg = new StockByChg[1];
        cache_vStockByChg[0] = new StockByChg();
    }

    /**
     * Null on a new instance, so writeTo sends nothing for tag 1 until an array is set.
     */
    public StockByChg[] vStockByChg = null;

    public FilterStocksByChgRsp() {
    }

    public FilterStocksByChgRsp(StockByChg[] vStockByChg) {
        this.vStockByChg = vStockByChg;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vStockByChg = (StockByChg[]) _is.read(cache_vStockByChg, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.vStockByChg) {
            _os.write(this.vStockByChg, 1);
        }
        _os.resumePrecision();
    }
}
