/*
 * Binds a stock's identity (tag 1) to a list of IndicatorUnit values (tag 2) in the JCE tagged
 * format. readFrom decodes both tags using static templates, and writeTo writes them back in the
 * same tag order, dropping whichever is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockIndicator extends JceStruct {
    public static StockInfo cache_stStock;
    public static IndicatorUnit[] cache_vecIndicator;
    public StockInfo stStock = null;
    public IndicatorUnit[] vecIndicator = null;

    static {
        // The StockInfo template and the one-element IndicatorUnit array are built once at class
        // load. All instances share them as decoding templates.
        cache_stStock = new StockInfo();
        IndicatorUnit[] indicatorUnitArr = new IndicatorUnit[1];
        cache_vecIndicator = indicatorUnitArr;
        indicatorUnitArr[0] = new IndicatorUnit();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags must be read in ascending order to match how writeTo emits them.
        jceInputStream.saveResetPrecision();
        this.stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        this.vecIndicator = (IndicatorUnit[]) jceInputStream.read(cache_vecIndicator, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Skipping a null field lets the reader treat its tag as absent instead of encoding an
        // empty value.
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        if (this.vecIndicator != null) {
            jceOutputStream.write(this.vecIndicator, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public StockIndicator() {
    }

    public StockIndicator(StockInfo stStock, IndicatorUnit[] vecIndicator) {
        this.stStock = stStock;
        this.vecIndicator = vecIndicator;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
