/*
 * Wraps an optional array of MarketStock entries at tag 1 for the JCE stream. readFrom passes a
 * one-element template array built in the static block, whose default MarketStock tells the stream
 * which struct type fills the array, and writeTo omits the tag when vStock is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketStockRsp extends JceStruct {
    public MarketStock[] vStock;
    public static MarketStock[] cache_vStock;

    public MarketStockRsp() {
        this.vStock = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vStock = (MarketStock[]) jceInputStream.read(MarketStockRsp.cache_vStock, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 1);
        }
        jceOutputStream.resumePrecision();
    }

    /**
     * Keeps the caller's array reference as given, without copying.
     */
    public MarketStockRsp(final MarketStock[] vStock) {
        this.vStock = null;
        this.vStock = vStock;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        MarketStockRsp.cache_vStock = new MarketStock[1];
        MarketStockRsp.cache_vStock[0] = new MarketStock();
    }
}
