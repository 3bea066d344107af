/*
 * Request carrying an optional HeaderInfo at tag 0 and an array of HStockUnique entries at tag 1.
 * readFrom decodes both through static samples, and writeTo encodes them between the stream's
 * precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseInfoReq extends JceStruct {
    public static HeaderInfo cache_stHeader;
    public static HStockUnique[] cache_vStock;
    public HeaderInfo stHeader;
    public HStockUnique[] vStock;

    static {
        // Built once when the class loads and shared by all instances. readFrom passes these
        // samples to read in place of stHeader and vStock.
        cache_stHeader = new HeaderInfo();
        cache_vStock = new HStockUnique[1];
        cache_vStock[0] = new HStockUnique();
    }

    public HStockBaseInfoReq() {
        this.stHeader = null;
        this.vStock = null;
    }

    public HStockBaseInfoReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = null;
        this.vStock = null;
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Unlike stHeader, vStock is read with true as the last argument. writeTo also writes
        // vStock without a null check, so a null vStock is passed straight to write.
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // stHeader is optional on output: a null header leaves tag 0 out.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.vStock, 1);
        _os.resumePrecision();
    }
}
