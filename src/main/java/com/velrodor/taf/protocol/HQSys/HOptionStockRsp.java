/*
 * Response holding the option quote list: a single optional tag 1 with an array of HStockHq, and
 * no tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionStockRsp extends JceStruct {

    // 个股行情信息
    // __JCE_OPTIONAL
    public HStockHq[] vStock = null;

    public HOptionStockRsp() {
    }

    public HOptionStockRsp(HStockHq[] vStock) {
        this.vStock = vStock;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vStock = (HStockHq[]) _is.read(cache_vStock, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null list is not written, so the tag is absent rather than sent as an empty array.
        if (this.vStock != null) {
            _os.write(this.vStock, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    /**
     * One-element array whose HStockHq entry gives the decoder the element type for tag 1.
     */
    public static HStockHq[] cache_vStock = new HStockHq[1];

    static {
        cache_vStock[0] = new HStockHq();
    }
}
