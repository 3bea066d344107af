/*
 * Holds one record of three strings, a short, two ints and six doubles, numbered as tags 0 to 11,
 * and converts it to and from the tagged stream. readFrom and writeTo walk the tags in ascending
 * order and wrap the work in the stream's precision calls, keeping the inherited
 * _jce_double_precision_ set to what readResumePrecision returns.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFXInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";
    public String sBdCode = "";
    public short shtType = 0;
    public int iStartDate = 0;
    public int iEndDate = 0;
    public double dLowPrice = 0.0;
    public double dHighPrice = 0.0;
    public double dMinVol = 0.0;
    public double dMaxVol = 0.0;
    public double dPrice = 0.0;
    public double dVol = 0.0;

    public void readFrom(JceInputStream jceInputStream) {
        // saveResetPrecision must come before the first read and readResumePrecision after the
        // last, because the latter's result becomes this object's precision field.
        jceInputStream.saveResetPrecision();
        this.sCode = jceInputStream.readString(0, false);
        this.sName = jceInputStream.readString(1, false);
        this.sBdCode = jceInputStream.readString(2, false);
        // Each numeric read passes the field's current value as its fallback, so on a new object
        // an absent tag leaves 0 or 0.0.
        this.shtType = jceInputStream.read(this.shtType, 3, false);
        this.iStartDate = jceInputStream.read(this.iStartDate, 4, false);
        this.iEndDate = jceInputStream.read(this.iEndDate, 5, false);
        this.dLowPrice = jceInputStream.read(this.dLowPrice, 6, false);
        this.dHighPrice = jceInputStream.read(this.dHighPrice, 7, false);
        this.dMinVol = jceInputStream.read(this.dMinVol, 8, false);
        this.dMaxVol = jceInputStream.read(this.dMaxVol, 9, false);
        this.dPrice = jceInputStream.read(this.dPrice, 10, false);
        this.dVol = jceInputStream.read(this.dVol, 11, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The stored precision is handed to the stream before the first write, and resumePrecision
        // closes the pair after tag 11.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Each string tag is skipped when null, while the numeric tags 3 to 11 are always written,
        // so a default record still emits zeros for all nine of them.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 0);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 1);
        }
        if (this.sBdCode != null) {
            jceOutputStream.write(this.sBdCode, 2);
        }
        jceOutputStream.write(this.shtType, 3);
        jceOutputStream.write(this.iStartDate, 4);
        jceOutputStream.write(this.iEndDate, 5);
        jceOutputStream.write(this.dLowPrice, 6);
        jceOutputStream.write(this.dHighPrice, 7);
        jceOutputStream.write(this.dMinVol, 8);
        jceOutputStream.write(this.dMaxVol, 9);
        jceOutputStream.write(this.dPrice, 10);
        jceOutputStream.write(this.dVol, 11);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFXInfo() {
    }

    /**
     * Arguments are stored as given, with no checks on ranges or nulls.
     */
    public HFXInfo(String sCode, String sName, String sBdCode, short shtType, int iStartDate, int iEndDate, double dLowPrice, double dHighPrice, double dMinVol, double dMaxVol, double dPrice, double dVol) {
        this.sCode = sCode;
        this.sName = sName;
        this.sBdCode = sBdCode;
        this.shtType = shtType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.dLowPrice = dLowPrice;
        this.dHighPrice = dHighPrice;
        this.dMinVol = dMinVol;
        this.dMaxVol = dMaxVol;
        this.dPrice = dPrice;
        this.dVol = dVol;
    }
}
