/*
 * Holds one record of a market, a code, a date, a time, a name and sixteen double values, and
 * converts it to and from the tagged JCE stream. readFrom and writeTo use the same tag numbers, 1
 * to 21, so a record written by one is read back by the other. Tag number, not the order the
 * fields are declared in, decides the layout. Each tag is read as not required, and writeTo leaves
 * out only the two strings when they are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexData extends JceStruct {
    /**
     * Fields are declared in name order (f1, f10 … f16, f2 …), which differs from their wire
     * order. f1 to f16 go to tags 4 to 19, so fN sits at tag N + 3; for example f10 is tag 13 and
     * f16 is tag 19.
     */
    public double f1 = 0.0d;
    public double f10 = 0.0d;
    public double f11 = 0.0d;
    public double f12 = 0.0d;
    public double f13 = 0.0d;
    public double f14 = 0.0d;
    public double f15 = 0.0d;
    public double f16 = 0.0d;
    public double f2 = 0.0d;
    public double f3 = 0.0d;
    public double f4 = 0.0d;
    public double f5 = 0.0d;
    public double f6 = 0.0d;
    public double f7 = 0.0d;
    public double f8 = 0.0d;
    public double f9 = 0.0d;
    public int iDate = 0;

    public int iTime = 0;
    public String sCode = "";
    public String sName = "";
    public short shtMarket = 0;

    public SIndexData() {
    }

    /**
     * Parameters follow tag order: shtMarket 1, sCode 2, iDate 3, f1 to f16 at 4 to 19, iTime 20,
     * sName 21. Strings are stored as given, so a null is accepted here and later makes writeTo
     * skip that tag.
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

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Decodes tags 1 to 21 in rising order. Each numeric read passes the field's current value
     * together with a false required flag, so an absent numeric tag leaves the value the object
     * already had.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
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
        // Keeps the precision state returned by readResumePrecision, which closes the
        // saveResetPrecision call at the top; writeTo passes it back to savePrecision so a decoded
        // record is re-encoded with the precision seen on read.
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        // A null string is left out rather than written. A record with sCode null therefore
        // carries tags 1 and 3 to 21 only.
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
        // Closes the savePrecision bracket opened at the start of the method; every write must
        // stay between the two calls.
        _os.resumePrecision();
    }
}
