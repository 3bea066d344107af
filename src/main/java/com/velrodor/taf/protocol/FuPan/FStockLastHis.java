/*
 * Holds one record made of an int iDate, a double dRatio and an int iZTNum, and serializes it as
 * JCE tags 0 to 2. None of the fields is nested or nullable, so every tag is written on each call.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockLastHis extends JceStruct {
    public double dRatio;
    public int iDate;
    public int iZTNum;

    public void display(StringBuilder sb, int l) {
    }

    public FStockLastHis() {
        this.iDate = 0;
        this.dRatio = 0.0d;
        this.iZTNum = 0;
    }

    public void writeTo(JceOutputStream _os) {
        // savePrecision and resumePrecision must stay paired around the writes, and dRatio, the
        // only double here, is written between them.
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.dRatio, 1);
        _os.write(this.iZTNum, 2);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iDate = _is.read(this.iDate, 0, false);
        this.dRatio = _is.read(this.dRatio, 1, false);
        this.iZTNum = _is.read(this.iZTNum, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStockLastHis(int iDate, double dRatio, int iZTNum) {
        this.iDate = iDate;
        this.dRatio = dRatio;
        this.iZTNum = iZTNum;
    }
}
