/*
 * Holds four double ratios and moves them to and from the tagged JCE stream format, one tag per
 * field. readFrom and writeTo use the same tag numbers, 0 to 3, in the same order, so a value
 * written from dSHRatio comes back into dSHRatio. Renumbering only one side would put values into
 * the wrong fields.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FIndexCurrent extends JceStruct {
    public double dSHRatio;
    public double dSH50Ratio;
    public double dCYRatio;
    public double dSZRatio;

    public FIndexCurrent() {
        this.dSHRatio = 0.0d;
        this.dSH50Ratio = 0.0d;
        this.dCYRatio = 0.0d;
        this.dSZRatio = 0.0d;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FIndexCurrent(double dSHRatio, double dSH50Ratio, double dCYRatio, double dSZRatio) {
        this.dSHRatio = dSHRatio;
        this.dSH50Ratio = dSH50Ratio;
        this.dCYRatio = dCYRatio;
        this.dSZRatio = dSZRatio;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Precision state is saved before the reads. The value returned at the end is kept in the
        // inherited field, and writeTo later hands it back to savePrecision.
        _is.saveResetPrecision();
        this.dSHRatio = _is.read(this.dSHRatio, 0, false);
        this.dSH50Ratio = _is.read(this.dSH50Ratio, 1, false);
        this.dCYRatio = _is.read(this.dCYRatio, 2, false);
        this.dSZRatio = _is.read(this.dSZRatio, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.dSHRatio, 0);
        _os.write(this.dSH50Ratio, 1);
        _os.write(this.dCYRatio, 2);
        _os.write(this.dSZRatio, 3);
        _os.resumePrecision();
    }
}
