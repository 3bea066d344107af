/*
 * Serializes a response holding one HStockHq array at tag 1. Tag 0 is not used, so both readers
 * and writers of this message must keep the array at tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockPushRsp extends JceStruct {
    /**
     * Slot 0 holds a default HStockHq so the decoder knows the array element type.
     */
    public static HStockHq[] cache_vStockHq = new HStockHq[1];
    public HStockHq[] vStockHq = null;

    static {
        cache_vStockHq[0] = new HStockHq();
    }

    public HType2StockPushRsp() {
    }

    public HType2StockPushRsp(HStockHq[] vStockHq) {
        this.vStockHq = vStockHq;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vStockHq = (HStockHq[]) _is.read(cache_vStockHq, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vStockHq != null) {
            _os.write(this.vStockHq, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
