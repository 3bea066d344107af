/*
 * Holds the reply to a column request: an array of ColumnData under tag 0, read as required.
 * cache_vColumnData gives readFrom a one-element array holding a blank ColumnData, which serves as
 * the element template for decoding.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnInfoRsp extends JceStruct {
    public ColumnData[] vColumnData = null;

    public ColumnInfoRsp() {

    }

    public ColumnInfoRsp(ColumnData[] vColumnData) {
        this.vColumnData = vColumnData;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vColumnData = jceInputStream.read(cache_vColumnData, 0, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {

    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // The array is written with no null check, and tag 0 is required on read, so vColumnData
        // has to be set before writing because the field starts as null.
        jceOutputStream.write(this.vColumnData, 0);
        jceOutputStream.resumePrecision();
    }

    public static ColumnData[] cache_vColumnData = null;

    static {
        cache_vColumnData = new ColumnData[1];
        cache_vColumnData[0] = new ColumnData();
    }
}
