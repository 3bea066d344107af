/*
 * Holds one chip-distribution snapshot: five double summary figures and an array of price/volume
 * entries. writeTo emits them under tags 0, 1, 3, 4, 5 and 6, and readFrom reads the same tags in
 * the same order, all optional. Neither method uses tag 2, so any change must keep the two tag
 * lists matched.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 筹码具体数据
 */
public final class CYQData extends JceStruct {
    // 平均成本
    public double fAvgCost = 0;

    // 获利比例
    public double fEarningRatio = 0;

    // 集中度
    public double fConcentrationRatio = 0;

    // 支撑价
    public double fSupportPrice = 0;

    // 压力价
    public double fPressurePrice = 0;

    // 筹码分布
    public PriceVolume[] vChip = null;

    public CYQData() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The stream's precision state is saved and reset before the reads, and the value
        // readResumePrecision returns is kept in the inherited _jce_double_precision_. writeTo
        // later passes that same value back to savePrecision.
        jceInputStream.saveResetPrecision();
        this.fAvgCost = jceInputStream.read(this.fAvgCost, 0, false);
        this.fEarningRatio = jceInputStream.read(this.fEarningRatio, 1, false);
        this.fConcentrationRatio = jceInputStream.read(this.fConcentrationRatio, 3, false);
        this.fSupportPrice = jceInputStream.read(this.fSupportPrice, 4, false);
        this.fPressurePrice = jceInputStream.read(this.fPressurePrice, 5, false);
        this.vChip = (PriceVolume[]) jceInputStream.read(cache_vChip, 6, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.fAvgCost, 0);
        jceOutputStream.write(this.fEarningRatio, 1);
        jceOutputStream.write(this.fConcentrationRatio, 3);
        jceOutputStream.write(this.fSupportPrice, 4);
        jceOutputStream.write(this.fPressurePrice, 5);
        // A null vChip is left off the stream rather than written, so a reader simply finds no tag
        // 6.
        if (null != this.vChip) {
            jceOutputStream.write(this.vChip, 6);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public static PriceVolume[] cache_vChip = new PriceVolume[1];

    public CYQData(double fAvgCost, double fEarningRatio, double fConcentrationRatio, double fSupportPrice, double fPressurePrice, PriceVolume[] vChip) {
        this.fAvgCost = fAvgCost;
        this.fEarningRatio = fEarningRatio;
        this.fConcentrationRatio = fConcentrationRatio;
        this.fSupportPrice = fSupportPrice;
        this.fPressurePrice = fPressurePrice;
        this.vChip = vChip;
    }

    static {
        cache_vChip[0] = new PriceVolume();
    }
}
