/*
 * Holds a short market code, code and name strings, and two doubles, dNowPrice and dAmount, as JCE
 * tags 1 to 5 with tag 0 unused. All tags are optional on read. writeTo always writes the short
 * and both doubles, and skips a string only when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double dNowPrice = 0.0d;
    public double dAmount = 0.0d;

    public HWarrantData() {
    }

    public HWarrantData(short shtMarket, String sCode, String sName, double dNowPrice, double dAmount) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dNowPrice = dNowPrice;
        this.dAmount = dAmount;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        shtMarket = jceInputStream.read(shtMarket, 1, false);
        sCode = jceInputStream.readString(2, false);
        sName = jceInputStream.readString(3, false);
        dNowPrice = jceInputStream.read(dNowPrice, 4, false);
        dAmount = jceInputStream.read(dAmount, 5, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(shtMarket, 1);
        if (sCode != null) {
            jceOutputStream.write(sCode, 2);
        }
        if (sName != null) {
            jceOutputStream.write(sName, 3);
        }
        // Both doubles are written between savePrecision and resumePrecision, which pass in the
        // _jce_double_precision_ value stored by the last readFrom.
        jceOutputStream.write(dNowPrice, 4);
        jceOutputStream.write(dAmount, 5);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
