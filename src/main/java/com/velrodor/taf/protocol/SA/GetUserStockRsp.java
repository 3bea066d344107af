/*
 * Response struct whose only field is a StockInfo array under tag 0. writeTo omits the array when
 * null, and readFrom decodes it against a one-element prototype array.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserStockRsp extends JceStruct {
    public StockInfo[] vtStockInfo = null;

    public GetUserStockRsp() {
    }

    public GetUserStockRsp(StockInfo[] vtStockInfo) {
        this.vtStockInfo = vtStockInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vtStockInfo != null) {
            _os.write(this.vtStockInfo, 0);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The cast narrows the decoder's generic return to the StockInfo array type given by the
        // prototype.
        this.vtStockInfo = (StockInfo[]) _is.read(cache_vtStockInfo, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Shared static template; its single element is there to carry the element type.
     */
    public static StockInfo[] cache_vtStockInfo = new StockInfo[1];

    static {
        cache_vtStockInfo[0] = new StockInfo();
    }

}
