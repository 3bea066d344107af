/*
 * Request carrying an optional HeaderInfo at tag 0 and a required array of HStockUnique at tag 1.
 * readFrom decodes both through static templates and casts the results. writeTo emits the header
 * only when it is non-null but writes the array unconditionally.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCXInfoReq extends JceStruct {

    public HeaderInfo stHeader = null;

    public HStockUnique[] vStock = null;

    public HCQCXInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Required read: tag 1 must be present in the stream.
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.vStock, 1);
        _os.resumePrecision();
    }

    public HCQCXInfoReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();

    /**
     * One-element template holding a default HStockUnique, passed to read as an example of the
     * element type for tag 1; it is static and shared by every instance.
     */
    public static HStockUnique[] cache_vStock = new HStockUnique[1];
    static {
        cache_vStock[0] = new HStockUnique();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
