/*
 * Describes one quote record of market, code, name, time, six price doubles and a status string,
 * mapped to JCE tags 1 to 11 in that order. Every tag is optional on read, and each of the three
 * strings is written only when non-null, so the tags written can shrink to the eight numeric
 * fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQtRec extends JceStruct {
    public double fHigh;
    public double fLow;
    public double fOpen;
    public double fPercent;
    public double fPreClose;
    public double fPrice;
    public int iMarket;
    public int iTime;
    public String sCode;
    public String sName;
    public String sStatus;

    /**
     * Strings start as empty rather than null, so a default-constructed record writes all eleven
     * tags.
     */
    public SQtRec() {
        this.iMarket = 0;
        this.sCode = "";
        this.sName = "";
        this.iTime = 0;
        this.fPreClose = 0.0d;
        this.fOpen = 0.0d;
        this.fHigh = 0.0d;
        this.fLow = 0.0d;
        this.fPrice = 0.0d;
        this.fPercent = 0.0d;
        this.sStatus = "";
    }

    /**
     * Strings are stored as given; passing null for any of them drops that tag from writeTo's
     * output instead of writing it.
     */
    public SQtRec(int iMarket, String sCode, String sName, int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, double fPercent, String sStatus) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fPrice = fPrice;
        this.fPercent = fPercent;
        this.sStatus = sStatus;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Reads run in ascending tag order, matching writeTo, because the stream looks for each
        // tag after the position of the one read before it.
        jceInputStream.saveResetPrecision();
        this.iMarket = jceInputStream.read(this.iMarket, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.sName = jceInputStream.readString(3, false);
        this.iTime = jceInputStream.read(this.iTime, 4, false);
        this.fPreClose = jceInputStream.read(this.fPreClose, 5, false);
        this.fOpen = jceInputStream.read(this.fOpen, 6, false);
        this.fHigh = jceInputStream.read(this.fHigh, 7, false);
        this.fLow = jceInputStream.read(this.fLow, 8, false);
        this.fPrice = jceInputStream.read(this.fPrice, 9, false);
        this.fPercent = jceInputStream.read(this.fPercent, 10, false);
        this.sStatus = jceInputStream.readString(11, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Example: with sName null and sStatus set, the output carries tags 1, 2 and 4 to 11,
        // skipping only tag 3.
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iMarket, 1);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 3);
        }
        jceOutputStream.write(this.iTime, 4);
        jceOutputStream.write(this.fPreClose, 5);
        jceOutputStream.write(this.fOpen, 6);
        jceOutputStream.write(this.fHigh, 7);
        jceOutputStream.write(this.fLow, 8);
        jceOutputStream.write(this.fPrice, 9);
        jceOutputStream.write(this.fPercent, 10);
        if (this.sStatus != null) {
            jceOutputStream.write(this.sStatus, 11);
        }
        jceOutputStream.resumePrecision();
    }
}
