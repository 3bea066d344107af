/*
 * Five doubles, dMGSY, dMGJZC, dJZCSYL, dYSZZL3Y and dJLSZZL3Y, encoded at tags 1 through 5 in
 * that order. readFrom and writeTo bracket their work with the stream's precision save and resume
 * calls. Every field is a primitive, so all five tags are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockCwHq extends JceStruct {
    /**
     * The fields are declared in alphabetical order, but the wire order comes from the tags in
     * readFrom and writeTo.
     */
    public double dJLSZZL3Y;
    public double dJZCSYL;
    public double dMGJZC;
    public double dMGSY;
    public double dYSZZL3Y;

    public HStockCwHq() {
        this.dMGSY = 0.0d;
        this.dMGJZC = 0.0d;
        this.dJZCSYL = 0.0d;
        this.dYSZZL3Y = 0.0d;
        this.dJLSZZL3Y = 0.0d;
    }

    /**
     * The parameters follow tag order, 1 through 5. Each 0.0 default set first is then overwritten
     * by its argument.
     */
    public HStockCwHq(double dMGSY, double dMGJZC, double dJZCSYL, double dYSZZL3Y, double dJLSZZL3Y) {
        this.dMGSY = 0.0d;
        this.dMGJZC = 0.0d;
        this.dJZCSYL = 0.0d;
        this.dYSZZL3Y = 0.0d;
        this.dJLSZZL3Y = 0.0d;
        this.dMGSY = dMGSY;
        this.dMGJZC = dMGJZC;
        this.dJZCSYL = dJZCSYL;
        this.dYSZZL3Y = dYSZZL3Y;
        this.dJLSZZL3Y = dJLSZZL3Y;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each read passes the current value and false; on a default instance that current value
        // is 0.0.
        this.dMGSY = _is.read(this.dMGSY, 1, false);
        this.dMGJZC = _is.read(this.dMGJZC, 2, false);
        this.dJZCSYL = _is.read(this.dJZCSYL, 3, false);
        this.dYSZZL3Y = _is.read(this.dYSZZL3Y, 4, false);
        this.dJLSZZL3Y = _is.read(this.dJLSZZL3Y, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.dMGSY, 1);
        _os.write(this.dMGJZC, 2);
        _os.write(this.dJZCSYL, 3);
        _os.write(this.dYSZZL3Y, 4);
        _os.write(this.dJLSZZL3Y, 5);
        _os.resumePrecision();
    }
}
