/*
 * Carries an optional array of version entries under tag 1. readFrom decodes it using a
 * one-element sample array, and writeTo writes it back under tag 1 only when the array is
 * non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCWVerRsp extends JceStruct {
    public static HCWVerData[] cache_vInfo;
    public HCWVerData vInfo[];

    static {
        // A single default element gives stream.read the element type for the array at tag 1.
        cache_vInfo = new HCWVerData[1];
        cache_vInfo[0] = new HCWVerData();
    }

    public HCWVerRsp() {
        vInfo = null;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        vInfo = (HCWVerData[]) stream.read(cache_vInfo, 1, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (vInfo != null) {
            stream.write(vInfo, 1);
        }
        stream.resumePrecision();
    }

    public HCWVerRsp(HCWVerData vInfo[]) {
        this.vInfo = null;
        this.vInfo = vInfo;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
