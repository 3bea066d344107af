/*
 * Holds two current amounts, one for the Shanghai market and one for Shenzhen, as doubles on tags
 * 0 and 1. Both are always written and read as required.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 量能当日
 */
public final class FMarketVolCurrent extends JceStruct {
    /**
     * 沪市当前成交量
     */
    public double dSHAmount = 0.0;
    /**
     * 深市当前成交量
     */
    public double dSZAmount = 0.0;

    public FMarketVolCurrent() {
    }

    public FMarketVolCurrent(double dSHAmount, double dSZAmount) {
        this.dSHAmount = dSHAmount;
        this.dSZAmount = dSZAmount;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // Read as required, so decoding fails when either tag is missing instead of keeping the
        // 0.0 default.
        this.dSHAmount = _is_.read(this.dSHAmount, 0, true);

        this.dSZAmount = _is_.read(this.dSZAmount, 1, true);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        // Primitives are written with no null guard, so every encoding this class produces carries
        // both tags that the required reads expect.
        _os_.write(this.dSHAmount, 0);

        _os_.write(this.dSZAmount, 1);
        _os_.resumePrecision();
    }
}
