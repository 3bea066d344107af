/*
 * Holds twelve doubles describing money flow, as six pairs of an inflow amount and its ratio, on
 * tags 1 to 12 with no tag 0. It has no reference fields, so writeTo emits all twelve tags every
 * time and readFrom needs no nested templates. HMFlowRank holds up to nine of these, one per time
 * window, and decodes each through its own static cache instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowTrend extends JceStruct{

    //主力流入金额
    public double fMainMoneyInflow = 0;
    //主力流入占比
    public double fMainMoneyRatio = 0;
    //散户流入金额
    public double fRetailMoneyInflow = 0;
    //散户流入占比
    public double fRetailMoneyRatio = 0;
    //特大单净流入
    public double fSuperLargeInflow = 0;
    //特大单流入占比
    public double fSuperLargeRatio = 0;
    //大单净流入
    public double fLargeInflow = 0;
    //大单流入占比
    public double fLargeRatio = 0;
    //中单净流入
    public double fMiddleInflow = 0;
    //中单流入占比
    public double fMiddleRatio = 0;
    //小单净流入
    public double fSmallInflow = 0;
    //小单流入占比
    public double fSmallRatio = 0;

    public HMFlowTrend() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each amount sits on an odd tag and its ratio on the next even one: main on 1 and 2,
        // retail on 3 and 4, super large on 5 and 6, large on 7 and 8, middle on 9 and 10, and
        // small on 11 and 12. Keep this layout when adding fields, since both sides identify
        // values by tag.
        this.fMainMoneyInflow = _is.read(this.fMainMoneyInflow, 1, false);
        this.fMainMoneyRatio = _is.read(this.fMainMoneyRatio, 2, false);
        this.fRetailMoneyInflow = _is.read(this.fRetailMoneyInflow, 3, false);
        this.fRetailMoneyRatio = _is.read(this.fRetailMoneyRatio, 4, false);
        this.fSuperLargeInflow = _is.read(this.fSuperLargeInflow, 5, false);
        this.fSuperLargeRatio = _is.read(this.fSuperLargeRatio, 6, false);
        this.fLargeInflow = _is.read(this.fLargeInflow, 7, false);
        this.fLargeRatio = _is.read(this.fLargeRatio, 8, false);
        this.fMiddleInflow = _is.read(this.fMiddleInflow, 9, false);
        this.fMiddleRatio = _is.read(this.fMiddleRatio, 10, false);
        this.fSmallInflow = _is.read(this.fSmallInflow, 11, false);
        this.fSmallRatio = _is.read(this.fSmallRatio, 12, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // No null checks are needed because every field is a primitive double, and a value of zero
        // still produces its tag.
        _os.write(this.fMainMoneyInflow, 1);
        _os.write(this.fMainMoneyRatio, 2);
        _os.write(this.fRetailMoneyInflow, 3);
        _os.write(this.fRetailMoneyRatio, 4);
        _os.write(this.fSuperLargeInflow, 5);
        _os.write(this.fSuperLargeRatio, 6);
        _os.write(this.fLargeInflow, 7);
        _os.write(this.fLargeRatio, 8);
        _os.write(this.fMiddleInflow, 9);
        _os.write(this.fMiddleRatio, 10);
        _os.write(this.fSmallInflow, 11);
        _os.write(this.fSmallRatio, 12);
        _os.resumePrecision();
    }

    /**
     * Parameter order equals tag order 1 to 12, so swapping two doubles in a call still compiles
     * and mislabels the data.
     */
    public HMFlowTrend(double fMainMoneyInflow, double fMainMoneyRatio, double fRetailMoneyInflow, double fRetailMoneyRatio, double fSuperLargeInflow, double fSuperLargeRatio, double fLargeInflow, double fLargeRatio, double fMiddleInflow, double fMiddleRatio, double fSmallInflow, double fSmallRatio) {
        this.fMainMoneyInflow = fMainMoneyInflow;
        this.fMainMoneyRatio = fMainMoneyRatio;
        this.fRetailMoneyInflow = fRetailMoneyInflow;
        this.fRetailMoneyRatio = fRetailMoneyRatio;
        this.fSuperLargeInflow = fSuperLargeInflow;
        this.fSuperLargeRatio = fSuperLargeRatio;
        this.fLargeInflow = fLargeInflow;
        this.fLargeRatio = fLargeRatio;
        this.fMiddleInflow = fMiddleInflow;
        this.fMiddleRatio = fMiddleRatio;
        this.fSmallInflow = fSmallInflow;
        this.fSmallRatio = fSmallRatio;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
