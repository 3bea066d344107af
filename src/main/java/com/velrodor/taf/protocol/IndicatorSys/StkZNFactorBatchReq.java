/*
 * Batch request combining a header, an array of StockInfo entries and an integer index type under
 * tags 0, 1 and 2. The no-arg constructor sets the index type to 360 instead of the field
 * initializer's 0. readFrom passes that current value into the int read, so a decoded instance
 * starts from 360 before tag 2 is read. Static templates for the header and for the stock array
 * back the two struct reads.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkZNFactorBatchReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    public StockInfo[] vecStk = null;
    public int iIndexType = 0;

    public StkZNFactorBatchReq() {
        // Overrides the field initializer; the three-argument constructor does not, so its caller
        // must supply the index type.
        this.iIndexType = 360;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vecStk = (StockInfo[]) jceInputStream.read(cache_vecStk, 1, false);
        // Receives the current iIndexType, which is 360 for a default-constructed request, as its
        // first argument.
        this.iIndexType = jceInputStream.read(this.iIndexType, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static StockInfo[] cache_vecStk = new StockInfo[1];

    static {
        cache_vecStk[0] = new StockInfo();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        // A null stock array omits tag 1 while tag 2 is always written, so the receiver can see an
        // index type with no stocks.
        if (this.vecStk != null) {
            jceOutputStream.write(this.vecStk, 1);
        }
        jceOutputStream.write(this.iIndexType, 2);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StkZNFactorBatchReq(IndexHeaderInfo stHeader, StockInfo[] vecStk, int iIndexType) {
        this.stHeader = stHeader;
        this.vecStk = vecStk;
        this.iIndexType = iIndexType;
    }
}
