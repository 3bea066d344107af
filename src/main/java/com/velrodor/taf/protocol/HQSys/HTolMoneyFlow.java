/*
 * Holds one money flow record under tags 1 to 12: a time, a set code and a security code, inflow
 * and outflow pairs for four size classes, and a previous close. writeTo emits the fields in
 * ascending tag order and skips only sCode, and only when it is null. readFrom reads the same
 * tags, each as optional, passing the field's current value as the default for the primitives. The
 * stream's precision state is saved before each pass and restored after it, and readFrom keeps the
 * restored value on the object.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTolMoneyFlow extends JceStruct {
    public int iTime = 0;

    /**
     * Because this field is a Java short, read and write use the short overloads, and it can only
     * hold values from -32768 to 32767.
     */
    public short shtsetcode = 0;

    public String sCode = "";

    /**
     * Inflow and outflow are stored separately for each size class and no net value is kept. A net
     * flow would be inflow minus outflow, for example 120.0 in and 80.0 out gives 40.0.
     */
    public double fSuperIn = 0.0;

    public double fSuperOut = 0.0;

    public double fBigIn = 0.0;

    public double fBigOut = 0.0;

    public double fMidIn = 0.0;

    public double fMidOut = 0.0;

    public double fSmallIn = 0.0;

    public double fSmallOut = 0.0;

    public double dPrevClose = 0.0;

    public HTolMoneyFlow() {
    }

    public HTolMoneyFlow(int iTime, short shtsetcode, String sCode, double fSuperIn, double fSuperOut, double fBigIn, double fBigOut, double fMidIn, double fMidOut, double fSmallIn, double fSmallOut, double dPrevClose) {
        this.iTime = iTime;
        this.shtsetcode = shtsetcode;
        this.sCode = sCode;
        this.fSuperIn = fSuperIn;
        this.fSuperOut = fSuperOut;
        this.fBigIn = fBigIn;
        this.fBigOut = fBigOut;
        this.fMidIn = fMidIn;
        this.fMidOut = fMidOut;
        this.fSmallIn = fSmallIn;
        this.fSmallOut = fSmallOut;
        this.dPrevClose = dPrevClose;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        iTime = jceInputStream.read(iTime, 1, false);

        shtsetcode = jceInputStream.read(shtsetcode, 2, false);

        // sCode is the only reference field, and so the only one writeTo may leave out.
        sCode = jceInputStream.readString(3, false);

        fSuperIn = jceInputStream.read(fSuperIn, 4, false);

        fSuperOut = jceInputStream.read(fSuperOut, 5, false);

        fBigIn = jceInputStream.read(fBigIn, 6, false);

        fBigOut = jceInputStream.read(fBigOut, 7, false);

        fMidIn = jceInputStream.read(fMidIn, 8, false);

        fMidOut = jceInputStream.read(fMidOut, 9, false);

        fSmallIn = jceInputStream.read(fSmallIn, 10, false);

        fSmallOut = jceInputStream.read(fSmallOut, 11, false);

        dPrevClose = jceInputStream.read(dPrevClose, 12, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(iTime, 1);
        jceOutputStream.write(shtsetcode, 2);
        if (sCode != null) {
            jceOutputStream.write(sCode, 3);
        }
        jceOutputStream.write(fSuperIn, 4);
        jceOutputStream.write(fSuperOut, 5);
        jceOutputStream.write(fBigIn, 6);
        jceOutputStream.write(fBigOut, 7);
        jceOutputStream.write(fMidIn, 8);
        jceOutputStream.write(fMidOut, 9);
        jceOutputStream.write(fSmallIn, 10);
        jceOutputStream.write(fSmallOut, 11);
        jceOutputStream.write(dPrevClose, 12);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
