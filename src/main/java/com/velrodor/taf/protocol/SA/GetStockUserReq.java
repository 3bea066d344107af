/*
 * A request naming a StockInfo plus two longs, iIndex and iSize, under tags 0, 1 and 2. readFrom
 * reads the same tags writeTo writes, in the same order.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockUserReq extends JceStruct {
    public static StockInfo cache_stStockInfo = new StockInfo();
    public long iIndex;
    public long iSize;
    public StockInfo stStockInfo;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Only the StockInfo is null-guarded, and the longs are always written. A default instance
        // leaves tag 0 out and writes 0 at tag 1 and 1000 at tag 2.
        if (this.stStockInfo != null) {
            jceOutputStream.write(this.stStockInfo, 0);
        }
        jceOutputStream.write(this.iIndex, 1);
        jceOutputStream.write(this.iSize, 2);
        jceOutputStream.resumePrecision();
    }

    public GetStockUserReq() {
        this.stStockInfo = null;
        this.iIndex = 0;
        this.iSize = 1000;
    }

    /**
     * Defaults are set and then replaced by every argument, so the iSize default of 1000 survives
     * only through the no-argument constructor.
     */
    public GetStockUserReq(StockInfo stStockInfo, long iIndex, long iSize) {
        this.stStockInfo = null;
        this.iIndex = 0;
        this.iSize = 1000;
        this.stStockInfo = stStockInfo;
        this.iIndex = iIndex;
        this.iSize = iSize;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stStockInfo = (StockInfo) jceInputStream.read(cache_stStockInfo, 0, false);
        this.iIndex = jceInputStream.read(this.iIndex, 1, false);
        this.iSize = jceInputStream.read(this.iSize, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
