/*
 * Request pairing a header struct with a single StockInfo under tags 0 and 1. Both fields start
 * null, and writeTo writes each only when it is set. A request built by the no-arg constructor
 * therefore encodes no fields between the precision save and restore calls. readFrom decodes both
 * fields through shared static template instances and casts the results.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkZNFactorReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    public StockInfo stk = null;

    public StkZNFactorReq() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // cache_stk is one instance shared by every StkZNFactorReq and is used here as the
        // decoding template.
        this.stk = (StockInfo) jceInputStream.read(cache_stk, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static StockInfo cache_stk = new StockInfo();

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.stk != null) {
            jceOutputStream.write(this.stk, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StkZNFactorReq(IndexHeaderInfo stHeader, StockInfo stk) {
        this.stHeader = stHeader;
        this.stk = stk;
    }
}
