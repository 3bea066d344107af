/*
 * Couples a stock's identity (tag 1) with an int time value (tag 2) as a JCE struct. readFrom and
 * writeTo use the same tag order. The stock is written only when it is non-null, while the int is
 * always written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockTime extends JceStruct {
    public static StockInfo cache_stStock;
    public StockInfo stStock = null;
    public int iTime = 0;

    static {
        // Static template for decoding tag 1, shared by all instances.
        cache_stStock = new StockInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        this.iTime = jceInputStream.read(this.iTime, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        // iTime is written even when it is 0, so tag 2 is always present in the output.
        jceOutputStream.write(this.iTime, 2);
        jceOutputStream.resumePrecision();
    }

    public StockTime() {
    }

    public StockTime(StockInfo stStock, int iTime) {
        this.stStock = stStock;
        this.iTime = iTime;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
