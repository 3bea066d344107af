/*
 * Holds an HTickData array like HTickSnapRsp, but under tag 1 instead of tag 0, so the two types
 * do not decode each other's bytes even though their fields match. Reads and writes bracket the
 * precision state in the same way.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickSnapValue extends JceStruct {

    public HTickData vecData[] = null;

    public HTickSnapValue() {
    }

    public HTickSnapValue(HTickData vecData[]) {
        this.vecData = vecData;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vecData = (HTickData[]) jceInputStream.read(cache_vecData, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vecData != null) {
            jceOutputStream.write(vecData, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * The template's one default element tells read which struct type to build for each entry of
     * the tag 1 array.
     */
    public static HTickData cache_vecData[];

    static {
        cache_vecData = new HTickData[1];
        cache_vecData[0] = new HTickData();
    }
}
