/*
 * Small record of a float price and two long dates, encoded under tags 0, 1 and 2 with no optional
 * parts: writeTo emits all three on every call.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKZZInfo extends JceStruct {
    public float fPrice;
    public long iStartDate;
    public long iEndDate;

    public HKZZInfo() {
        this.fPrice = 0.0f;
        this.iStartDate = 0;
        this.iEndDate = 0;
    }

    public HKZZInfo(float fPrice, long iStartDate, long iEndDate) {
        this.fPrice = 0.0f;
        this.iStartDate = 0;
        this.iEndDate = 0;
        this.fPrice = fPrice;
        this.iStartDate = iStartDate;
        // Each field is set to its default and then to the argument, leaving just the arguments.
        this.iEndDate = iEndDate;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // fPrice is a float, so both the read and the write at tag 0 use the float overloads.
        this.fPrice = _is.read(this.fPrice, 0, false);
        this.iStartDate = _is.read(this.iStartDate, 1, false);
        this.iEndDate = _is.read(this.iEndDate, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.fPrice, 0);
        _os.write(this.iStartDate, 1);
        _os.write(this.iEndDate, 2);
        _os.resumePrecision();
    }
}
