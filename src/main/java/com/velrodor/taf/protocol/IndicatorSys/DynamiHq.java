/*
 * Carries a market quote snapshot of eighteen fields tagged 1 through 18, mixing int, long, short
 * and double values with four double arrays for the buy and sell sides. writeTo writes every
 * scalar on each call, but writes each array only when it is non-null. readFrom mirrors writeTo
 * tag for tag, so a new field needs the same new tag in both methods.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 动态行情
 */
public final class DynamiHq extends JceStruct {
    public int iTime = 0;
    /**
     * The price fields, fAmount and dTickDiff are doubles and pass through the double overloads of
     * read and write.
     */
    public double fPreClose = 0.0;
    public double fOpen = 0.0;
    public double fHigh = 0.0;
    public double fLow = 0.0;
    public double fPrice = 0.0;
    /**
     * Both volume fields are longs and go through the long overloads, with their current values
     * passed into read.
     */
    public long lVolume = 0L;
    public long lNowVolume = 0L;
    public double fAmount = 0.0;
    public int iInside = 0;
    public int iOutside = 0;
    public double dTickDiff = 0.0;
    /**
     * A short, read and written through the short overload at tag 13.
     */
    public short shtInOutFlag = 0;
    /**
     * The four depth arrays stay null until set, and writeTo skips any that are null. A decoded
     * snapshot can therefore lack some of tags 14 to 17, and nothing here requires the four arrays
     * to have equal lengths.
     */
    public double[] vBuyPrice = null;
    public double[] vBuyVol = null;
    public double[] vSellPrice = null;
    public double[] vSellVol = null;
    /**
     * Highest tag in use is 18; it is written after the arrays, so a new field would take tag 19.
     */
    public int iVolBase = 0;

    public DynamiHq() {
    }

    public DynamiHq(int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, long lVolume, long lNowVolume, double fAmount, int iInside, int iOutside, double dTickDiff, short shtInOutFlag, double[] vBuyPrice, double[] vBuyVol, double[] vSellPrice, double[] vSellVol, int iVolBase) {
        this.iTime = iTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fPrice = fPrice;
        this.lVolume = lVolume;
        this.lNowVolume = lNowVolume;
        this.fAmount = fAmount;
        this.iInside = iInside;
        this.iOutside = iOutside;
        this.dTickDiff = dTickDiff;
        this.shtInOutFlag = shtInOutFlag;
        this.vBuyPrice = vBuyPrice;
        this.vBuyVol = vBuyVol;
        this.vSellPrice = vSellPrice;
        this.vSellVol = vSellVol;
        this.iVolBase = iVolBase;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Field reads run in ascending tag order between the precision save and resume, matching
        // the order writeTo uses.
        jceInputStream.saveResetPrecision();
        iTime = jceInputStream.read(iTime, 1, false);
        fPreClose = jceInputStream.read(fPreClose, 2, false);
        fOpen = jceInputStream.read(fOpen, 3, false);
        fHigh = jceInputStream.read(fHigh, 4, false);
        fLow = jceInputStream.read(fLow, 5, false);
        fPrice = jceInputStream.read(fPrice, 6, false);
        lVolume = jceInputStream.read(lVolume, 7, false);
        lNowVolume = jceInputStream.read(lNowVolume, 8, false);
        fAmount = jceInputStream.read(fAmount, 9, false);
        iInside = jceInputStream.read(iInside, 10, false);
        iOutside = jceInputStream.read(iOutside, 11, false);
        dTickDiff = jceInputStream.read(dTickDiff, 12, false);
        shtInOutFlag = jceInputStream.read(shtInOutFlag, 13, false);
        // Each array read passes its own static one-element double sample and assigns the result
        // to the field.
        vBuyPrice = jceInputStream.read(cache_vBuyPrice, 14, false);
        vBuyVol = jceInputStream.read(cache_vBuyVol, 15, false);
        vSellPrice = jceInputStream.read(cache_vSellPrice, 16, false);
        vSellVol = jceInputStream.read(cache_vSellVol, 17, false);
        iVolBase = jceInputStream.read(iVolBase, 18, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(iTime, 1);
        jceOutputStream.write(fPreClose, 2);
        jceOutputStream.write(fOpen, 3);
        jceOutputStream.write(fHigh, 4);
        jceOutputStream.write(fLow, 5);
        jceOutputStream.write(fPrice, 6);
        jceOutputStream.write(lVolume, 7);
        jceOutputStream.write(lNowVolume, 8);
        jceOutputStream.write(fAmount, 9);
        jceOutputStream.write(iInside, 10);
        jceOutputStream.write(iOutside, 11);
        jceOutputStream.write(dTickDiff, 12);
        // The flag goes through the short overload of write.
        jceOutputStream.write(shtInOutFlag, 13);
        if (vBuyPrice != null) {
            jceOutputStream.write(vBuyPrice, 14);
        }
        if (vBuyVol != null) {
            jceOutputStream.write(vBuyVol, 15);
        }
        if (vSellPrice != null) {
            jceOutputStream.write(vSellPrice, 16);
        }
        if (vSellVol != null) {
            jceOutputStream.write(vSellVol, 17);
        }
        // Written on every call, after the optional arrays.
        jceOutputStream.write(iVolBase, 18);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Each of the four static samples is set in its own static block to a single 0.0 element and
     * is shared by all instances.
     */
    public static double[] cache_vBuyPrice;

    static {
        cache_vBuyPrice = new double[]{0.0};
    }

    public static double[] cache_vBuyVol;

    static {
        cache_vBuyVol = new double[]{0.0};
    }

    public static double[] cache_vSellPrice;

    static {
        cache_vSellPrice = new double[]{0.0};
    }

    public static double[] cache_vSellVol;

    static {
        cache_vSellVol = new double[]{0.0};
    }
}
