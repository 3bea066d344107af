/*
 * Wraps one StockInfo named blk as optional JCE tag 0. writeTo omits it when null, and readFrom
 * decodes it using the static cache_blk instance as a type sample.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubDragonHeadBlkInfo extends JceStruct {
    /**
     * Shared by all instances and passed to read only as a prototype; blk itself starts null.
     */
    public static StockInfo cache_blk = new StockInfo();
    public StockInfo blk = null;

    public FSubDragonHeadBlkInfo() {
    }

    public FSubDragonHeadBlkInfo(StockInfo blk) {
        this.blk = blk;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.blk != null) {
            _os.write(this.blk, 0);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.blk = (StockInfo)_is.read(cache_blk, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
