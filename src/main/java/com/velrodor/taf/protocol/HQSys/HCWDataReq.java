/*
 * Request with an optional HeaderInfo at tag 0 and a required HStockUnique array at tag 1, the
 * same wire layout as HCQCXInfoReq. readFrom decodes both through static templates. writeTo writes
 * the header only when it is set and writes the array without a null check.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCWDataReq extends JceStruct {

    public HeaderInfo stHeader = null;

    public HStockUnique[] vStock = null;

    public HCWDataReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Required: a stream lacking tag 1 is not accepted, whereas a missing header is.
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // No null guard here, so vStock must be assigned before writeTo; the no-argument
        // constructor leaves it null.
        _os.write(this.vStock, 1);
        _os.resumePrecision();
    }

    public HCWDataReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public static HStockUnique[] cache_vStock = new HStockUnique[1];
    static {
        cache_vStock[0] = new HStockUnique();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
