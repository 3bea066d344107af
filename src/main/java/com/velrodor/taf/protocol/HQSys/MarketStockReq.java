/*
 * Request with an optional header at tag 0, an int at tag 1 and a short at tag 2, serialized
 * through the JCE tagged stream. shtType defaults to -1 in the no-arg constructor, so a request
 * that never sets it writes -1 at tag 2. The static block fills the shared header template used by
 * readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketStockReq extends JceStruct {
    public HeaderInfo stHeader;
    public int iMarket;
    public short shtType;
    public static HeaderInfo cache_stHeader;

    public MarketStockReq() {
        this.stHeader = null;
        this.iMarket = 0;
        this.shtType = -1;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(MarketStockReq.cache_stHeader, 0, false);
        this.iMarket = jceInputStream.read(this.iMarket, 1, false);
        // Because the current value is passed in, a fresh instance reading a stream without tag 2
        // keeps -1 instead of 0.
        this.shtType = jceInputStream.read(this.shtType, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.iMarket, 1);
        jceOutputStream.write(this.shtType, 2);
        jceOutputStream.resumePrecision();
    }

    public MarketStockReq(final HeaderInfo stHeader, final int iMarket, final short shtType) {
        this.stHeader = null;
        this.iMarket = 0;
        this.shtType = -1;
        this.stHeader = stHeader;
        this.iMarket = iMarket;
        this.shtType = shtType;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        MarketStockReq.cache_stHeader = new HeaderInfo();
    }
}
