/*
 * A price paired with a volume, encoded as a float at tag 0 and a double at tag 1. writeTo and
 * readFrom keep that tag order, and both numbers default to zero.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 价格-成交量
 */
public final class PriceVolume extends JceStruct {
    public float fPrice;
    public double fVolume;

    public PriceVolume() {
        this.fPrice = 0.0f;
        this.fVolume = 0.0d;
    }

    public PriceVolume(float fPrice2, double fVolume2) {
        this.fPrice = fPrice2;
        this.fVolume = fVolume2;
    }


    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        // The precision state is reset before reading and its final value is stored back in the
        // struct, matching the save and resume calls that bracket writeTo.
        _is.saveResetPrecision();
        this.fPrice = _is.read(this.fPrice, 0, false);
        this.fVolume = _is.read(this.fVolume, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.fPrice, 0);
        _os.write(this.fVolume, 1);
        _os.resumePrecision();
    }
}
