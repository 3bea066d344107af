/*
 * Holds a market int, a code, a name and a float change value as JCE tags 0 to 3, starting at tag
 * 0 rather than 1. Every tag is optional on read. The two strings are written only when non-null,
 * while the int and the float are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SStocksInfo extends JceStruct {
    public float fRise;
    public int iMarket;
    public String sCode;
    public String sName;

    public SStocksInfo() {
        this.iMarket = 0;
        this.sCode = "";
        this.sName = "";
        this.fRise = 0.0f;
    }

    public SStocksInfo(int iMarket, String sCode, String sName, float fRise) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.fRise = fRise;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iMarket = jceInputStream.read(this.iMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        // fRise is a float, so this read and the matching write resolve to the stream's float
        // overloads rather than the double ones used by SQtRec.
        this.fRise = jceInputStream.read(this.fRise, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iMarket, 0);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 2);
        }
        jceOutputStream.write(this.fRise, 3);
        jceOutputStream.resumePrecision();
    }
}
