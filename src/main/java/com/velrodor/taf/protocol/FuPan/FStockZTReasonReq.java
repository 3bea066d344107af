/*
 * Bundles an int iDate with an array of FStockZTReasonInfo entries for JCE transport, iDate at tag
 * 0 and the array at tag 1. Each element is encoded and decoded through its own writeTo and
 * readFrom, so the element's tag rules apply to every entry.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockZTReasonReq extends JceStruct {
    public int iDate = 0;
    public static FStockZTReasonInfo[] cache_vecStock = new FStockZTReasonInfo[1];
    public FStockZTReasonInfo[] vecStock = null;

    static {
        // The sample element gives readFrom the element type to use when decoding tag 1.
        FStockZTReasonInfo info = new FStockZTReasonInfo();
        cache_vecStock[0] = info;
    }

    public FStockZTReasonReq() {
    }

    public FStockZTReasonReq(int iDate, FStockZTReasonInfo[] vecStock) {
        this.iDate = iDate;
        this.vecStock = vecStock;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iDate, 0);
        // A null array is not written, which leaves tag 1 absent from the stream.
        if (this.vecStock != null) {
            _os.write(this.vecStock, 1);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iDate = _is.read(this.iDate, 0, false);
        this.vecStock = (FStockZTReasonInfo[])_is.read(cache_vecStock, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
