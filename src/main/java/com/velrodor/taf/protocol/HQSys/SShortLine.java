/*
 * Wraps an optional array of SShortLineData entries as JCE tag 1. readFrom decodes the array
 * against cache_vData, whose single default element only conveys the element type. writeTo omits
 * the tag when vData is null, so a null array produces no tag 1, while a zero-length array still
 * writes it.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SShortLine extends JceStruct {
    public SShortLineData[] vData;
    public static SShortLineData[] cache_vData = new SShortLineData[1];
    static {
        cache_vData[0] = new SShortLineData();
    }

    public SShortLine() {
        this.vData = null;
    }

    public SShortLine(SShortLineData[] vData) {
        this.vData = vData;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vData = (SShortLineData[]) jceInputStream.read(cache_vData, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 1);
        }
        jceOutputStream.resumePrecision();
    }
}
