/*
 * Pairs a stock's identity (tag 1) with a DynamiHq record (tag 2) in the JCE tagged format. Static
 * templates drive decoding, and writeTo emits both tags in order, skipping null fields.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockQt extends JceStruct {
    /**
     * Shared prototype objects that tell the stream which struct type each tag holds. Decoded
     * values go into the instance fields, not into these.
     */
    public static DynamiHq cache_stQt = new DynamiHq();
    public static StockInfo cache_stStock = new StockInfo();
    public StockInfo stStock = null;
    public DynamiHq stQt = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tag 1 must be read before tag 2 so the order matches how writeTo encodes them.
        this.stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        this.stQt = (DynamiHq) jceInputStream.read(cache_stQt, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        if (this.stQt != null) {
            jceOutputStream.write(this.stQt, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public StockQt() {
    }

    public StockQt(StockInfo stStock, DynamiHq stQt) {
        this.stStock = stStock;
        this.stQt = stQt;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
