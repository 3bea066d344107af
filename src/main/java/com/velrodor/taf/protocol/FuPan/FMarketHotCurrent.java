/*
 * Seven doubles under tags 0 to 6, all always written and all read as optional. The tags follow
 * constructor parameter order, dPreZTWinRate first and dMarketHot last, although the fields are
 * declared alphabetically. FMarketHotTrend holds arrays of these records.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketHotCurrent extends JceStruct {
    public double dLBRate;
    public double dMarketHot;
    public double dPreZTWinRate;
    public double dWeight1;
    public double dWeight2;
    public double dWeight3;
    public double dZDRate;

    public FMarketHotCurrent() {
        this.dPreZTWinRate = 0.0d;
        this.dZDRate = 0.0d;
        this.dLBRate = 0.0d;
        this.dWeight1 = 0.0d;
        this.dWeight2 = 0.0d;
        this.dWeight3 = 0.0d;
        this.dMarketHot = 0.0d;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Argument order sets which field each value lands in. All seven are doubles, so the compiler
     * cannot catch swapped arguments.
     */
    public FMarketHotCurrent(double dPreZTWinRate, double dZDRate, double dLBRate, double dWeight1, double dWeight2, double dWeight3, double dMarketHot) {
        this.dPreZTWinRate = dPreZTWinRate;
        this.dZDRate = dZDRate;
        this.dLBRate = dLBRate;
        this.dWeight1 = dWeight1;
        this.dWeight2 = dWeight2;
        this.dWeight3 = dWeight3;
        this.dMarketHot = dMarketHot;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The read order and tag numbers must mirror writeTo one for one. Since every field is a
        // double, a mismatch would not clash on type but would put values into the wrong fields,
        // for example tag 3 into dWeight2 instead of dWeight1.
        this.dPreZTWinRate = _is.read(this.dPreZTWinRate, 0, false);
        this.dZDRate = _is.read(this.dZDRate, 1, false);
        this.dLBRate = _is.read(this.dLBRate, 2, false);
        this.dWeight1 = _is.read(this.dWeight1, 3, false);
        this.dWeight2 = _is.read(this.dWeight2, 4, false);
        this.dWeight3 = _is.read(this.dWeight3, 5, false);
        this.dMarketHot = _is.read(this.dMarketHot, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.dPreZTWinRate, 0);
        _os.write(this.dZDRate, 1);
        _os.write(this.dLBRate, 2);
        _os.write(this.dWeight1, 3);
        _os.write(this.dWeight2, 4);
        _os.write(this.dWeight3, 5);
        _os.write(this.dMarketHot, 6);
        _os.resumePrecision();
    }
}
