/*
 * Combines one StockInfo with an array of HqData records under tags 1 and 2. readFrom decodes both
 * from static templates between the precision save and restore calls. writeTo writes each field
 * only when it is non-null and writes nothing else.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockData extends JceStruct {
    public StockInfo stStock = null;
    public HqData[] vHqData = null;

    public StockData() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        // The one-element HqData template array is passed in, and the result is cast back to
        // HqData[].
        this.vHqData = (HqData[]) jceInputStream.read(cache_vHqData, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static StockInfo cache_stStock = new StockInfo();
    public static HqData[] cache_vHqData;

    static {
        // Built in the static block so the array exists before its single template element is set.
        cache_vHqData = new HqData[1];
        cache_vHqData[0] = new HqData();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        // A null vHqData leaves tag 2 out, so a stock can be sent without any records.
        if (this.vHqData != null) {
            jceOutputStream.write(this.vHqData, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StockData(StockInfo stStock, HqData[] vHqData) {
        this.stStock = stStock;
        this.vHqData = vHqData;
    }
}
