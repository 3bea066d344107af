/*
 * Response holding an optional array of StockIndexItem under tag 0. Decoding relies on a
 * one-element static template array. Encoding writes the array only when it is non-null, so a
 * default-constructed response serializes with no tag 0 at all.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkPoolByFactorRsp extends JceStruct {
    public StockIndexItem[] vData = null;

    public StkPoolByFactorRsp() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The template array is passed in, and the result is cast to StockIndexItem[].
        this.vData = (StockIndexItem[]) jceInputStream.read(cache_vData, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static StockIndexItem[] cache_vData = new StockIndexItem[1];

    static {
        // Fills the template's only slot with a default StockIndexItem once, at class
        // initialisation.
        cache_vData[0] = new StockIndexItem();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StkPoolByFactorRsp(StockIndexItem[] vData) {
        this.vData = vData;
    }
}
