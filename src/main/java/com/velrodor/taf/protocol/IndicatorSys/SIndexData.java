/*
 * Holds one index record: a market and code, an int date and time, a name, and sixteen double
 * values f1 to f16. Every field is optional on read. Only the two strings are skipped on write
 * when null, so a record always emits tag 1, tag 3 and tags 4 to 20. Tags run from 1 to 21 with no
 * tag 0, and readFrom and writeTo follow that same order inside the stream's precision calls.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    /**
     * The doubles sit at consecutive tags, each three above its suffix: f1 is tag 4, f10 is tag 13
     * and f16 is tag 19.
     */
    public double f1 = 0.0;
    public double f2 = 0.0;
    public double f3 = 0.0;
    public double f4 = 0.0;
    public double f5 = 0.0;
    public double f6 = 0.0;
    public double f7 = 0.0;
    public double f8 = 0.0;
    public double f9 = 0.0;
    public double f10 = 0.0;
    public double f11 = 0.0;
    public double f12 = 0.0;
    public double f13 = 0.0;
    public double f14 = 0.0;
    public double f15 = 0.0;
    public double f16 = 0.0;
    public int iTime = 0;
    public String sName = "";

    public SIndexData() {
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        // readString gets no fallback argument, unlike the numeric reads. Those pass the field's
        // current value, so a missing numeric tag leaves 0 or 0.0 in place.
        this.sCode = _is.readString(2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        this.f1 = _is.read(this.f1, 4, false);
        this.f2 = _is.read(this.f2, 5, false);
        this.f3 = _is.read(this.f3, 6, false);
        this.f4 = _is.read(this.f4, 7, false);
        this.f5 = _is.read(this.f5, 8, false);
        this.f6 = _is.read(this.f6, 9, false);
        this.f7 = _is.read(this.f7, 10, false);
        this.f8 = _is.read(this.f8, 11, false);
        this.f9 = _is.read(this.f9, 12, false);
        this.f10 = _is.read(this.f10, 13, false);
        this.f11 = _is.read(this.f11, 14, false);
        this.f12 = _is.read(this.f12, 15, false);
        this.f13 = _is.read(this.f13, 16, false);
        this.f14 = _is.read(this.f14, 17, false);
        this.f15 = _is.read(this.f15, 18, false);
        this.f16 = _is.read(this.f16, 19, false);
        this.iTime = _is.read(this.iTime, 20, false);
        this.sName = _is.readString(21, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every double write in this method happens between savePrecision, given this record's
        // _jce_double_precision_, and resumePrecision at the end.
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }

        _os.write(this.iDate, 3);
        _os.write(this.f1, 4);
        _os.write(this.f2, 5);
        _os.write(this.f3, 6);
        _os.write(this.f4, 7);
        _os.write(this.f5, 8);
        _os.write(this.f6, 9);
        _os.write(this.f7, 10);
        _os.write(this.f8, 11);
        _os.write(this.f9, 12);
        _os.write(this.f10, 13);
        _os.write(this.f11, 14);
        _os.write(this.f12, 15);
        _os.write(this.f13, 16);
        _os.write(this.f14, 17);
        _os.write(this.f15, 18);
        _os.write(this.f16, 19);
        _os.write(this.iTime, 20);
        if (this.sName != null) {
            _os.write(this.sName, 21);
        }

        _os.resumePrecision();
    }

    /**
     * A positional constructor taking all 21 fields in tag order. With sixteen adjacent double
     * parameters, swapping two arguments still compiles, so callers must match f1 to f16 by
     * position.
     */
    public SIndexData(short shtMarket, String sCode, int iDate, double f1, double f2, double f3, double f4, double f5, double f6, double f7, double f8, double f9, double f10, double f11, double f12, double f13, double f14, double f15, double f16, int iTime, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
        this.f12 = f12;
        this.f13 = f13;
        this.f14 = f14;
        this.f15 = f15;
        this.f16 = f16;
        this.iTime = iTime;
        this.sName = sName;
    }
}
