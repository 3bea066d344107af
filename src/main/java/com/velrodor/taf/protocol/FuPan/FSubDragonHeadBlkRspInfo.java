/*
 * Pairs a StockInfo blk with an array of FSimpleStockInfo for JCE transport as tags 0 and 1. Each
 * field is skipped on write when null, and readFrom decodes each one against a static sample:
 * cache_blk for the struct and the one-element cache_vecStk for the array's element type.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubDragonHeadBlkRspInfo extends JceStruct {
    public static StockInfo cache_blk = new StockInfo();
    public StockInfo blk = null;
    public static FSimpleStockInfo[] cache_vecStk = new FSimpleStockInfo[1];
    public FSimpleStockInfo[] vecStk = null;

    static {
        // The reader takes the element type for tag 1 from this slot, so it holds a default
        // instance rather than null.
        cache_vecStk[0] = new FSimpleStockInfo();
    }

    public FSubDragonHeadBlkRspInfo() {
    }

    public FSubDragonHeadBlkRspInfo(StockInfo blk, FSimpleStockInfo[] vecStk) {
        this.blk = blk;
        this.vecStk = vecStk;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.blk != null) {
            _os.write(this.blk, 0);
        }

        if (this.vecStk != null) {
            _os.write(this.vecStk, 1);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.blk = (StockInfo)_is.read(cache_blk, 0, false);
        this.vecStk = (FSimpleStockInfo[])_is.read(cache_vecStk, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
