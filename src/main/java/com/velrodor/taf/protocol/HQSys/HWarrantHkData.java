/*
 * Holds a short market code, code and name strings, and three doubles (dNowPrice, dChgValue and
 * dChg) as JCE tags 1 to 6 with tag 0 unused. Tags 1 to 4 follow the same layout as HWarrantData,
 * but tag 5 carries dChgValue where HWarrantData carries dAmount. The two types therefore cannot
 * be decoded as each other without misreading tag 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantHkData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double dNowPrice = 0.0d;
    public double dChgValue = 0.0d;
    public double dChg = 0.0d;

    public HWarrantHkData() {
    }

    public HWarrantHkData(short shtMarket, String sCode, String sName, double dNowPrice, double dChgValue, double dChg) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dNowPrice = dNowPrice;
        this.dChgValue = dChgValue;
        this.dChg = dChg;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        shtMarket = jceInputStream.read(shtMarket, 1, false);
        sCode = jceInputStream.readString(2, false);
        sName = jceInputStream.readString(3, false);
        dNowPrice = jceInputStream.read(dNowPrice, 4, false);
        dChgValue = jceInputStream.read(dChgValue, 5, false);
        // Tag 6 has no counterpart in HWarrantData. Tags must stay in step with writeTo.
        dChg = jceInputStream.read(dChg, 6, false);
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
        // All three doubles are written unconditionally, so values of 0.0 still appear under tags
        // 4 to 6.
        jceOutputStream.write(dNowPrice, 4);
        jceOutputStream.write(dChgValue, 5);
        jceOutputStream.write(dChg, 6);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
