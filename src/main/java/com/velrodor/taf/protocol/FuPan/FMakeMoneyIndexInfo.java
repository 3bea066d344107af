/*
 * Wraps a single double under tag 0; it is the nested struct that FMakeMoneyEffect uses three
 * times.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMakeMoneyIndexInfo extends JceStruct {
    public double dIncrease;

    public FMakeMoneyIndexInfo() {
        this.dIncrease = 0.0d;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FMakeMoneyIndexInfo(double dIncrease) {
        this.dIncrease = dIncrease;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // With the optional flag, the current field value is what the read yields when tag 0 is
        // absent, so a fresh instance reads as 0.0.
        this.dIncrease = _is.read(this.dIncrease, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.dIncrease, 0);
        _os.resumePrecision();
    }
}
