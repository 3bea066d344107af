/*
 * Pairs one stock's identity (a StockInfo) with a FinData payload as a tagged JCE struct. readFrom
 * decodes tag 1 into stStock and tag 2 into finData. writeTo emits the same two tags in the same
 * order and skips either field while it is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockFinData extends JceStruct {
    /**
     * Static prototypes handed to the input stream so it knows which struct type each tag holds.
     * Every instance shares them, and they are not where decoded values end up.
     */
    public static StockInfo cache_stStock = new StockInfo();
    public static FinData cache_finData = new FinData();
    public StockInfo stStock = null;
    public FinData finData = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The save/reset and resume calls bracket all field reads and must stay paired. The value
        // returned on resume is kept in the inherited precision field so writeTo can pass it back
        // to savePrecision.
        jceInputStream.saveResetPrecision();
        this.stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        this.finData = (FinData) jceInputStream.read(cache_finData, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null member writes nothing, so a reader sees its tag as absent.
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        if (this.finData != null) {
            jceOutputStream.write(this.finData, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public StockFinData() {
    }

    public StockFinData(StockInfo stStock, FinData finData) {
        this.stStock = stStock;
        this.finData = finData;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
