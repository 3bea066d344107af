/*
 * Holds a bare chip distribution as a price/volume array under tag 1. readFrom and writeTo both
 * use tag 1, and neither uses tag 0.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 筹码简单数据
 */
public final class CYQDataSimple extends JceStruct {
    // 筹码分布
    public PriceVolume[] vChip = null;

    public CYQDataSimple() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vChip = (PriceVolume[]) jceInputStream.read(cache_vChip, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.vChip) {
            jceOutputStream.write(this.vChip, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public static PriceVolume[] cache_vChip = new PriceVolume[1];

    public CYQDataSimple(PriceVolume[] vChip) {
        this.vChip = vChip;
    }

    static {
        // Element 0 is the sample the stream reads the array's element type from. The static block
        // fills it when the class loads.
        cache_vChip[0] = new PriceVolume();
    }
}
