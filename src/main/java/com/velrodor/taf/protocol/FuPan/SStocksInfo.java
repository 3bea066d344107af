/*
 * Describes one stock by market, code, name and rise as a JCE struct with tags 0 to 3, which are
 * written and read in the same order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SStocksInfo extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    public float fRise = 0.0f;

    public SStocksInfo() {
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(iMarket, 0);
        // Only the two strings can be null, and each is skipped when it is. The int and the float
        // are always written.
        if (null != sCode) {
            jceoutputstream.write(sCode, 1);
        }
        if (null != sName) {
            jceoutputstream.write(sName, 2);
        }
        jceoutputstream.write(fRise, 3);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        iMarket = jceinputstream.read(iMarket, 0, false);
        sCode = jceinputstream.readString(1, false);
        sName = jceinputstream.readString(2, false);
        // When tag 3 is missing, fRise keeps its prior value, which is 0.0f on a new object.
        fRise = jceinputstream.read(fRise, 3, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    /**
     * Assigns all four fields directly, with no checks on the values.
     */
    public SStocksInfo(int iMarket, String sCode, String sName, float fRise) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.fRise = fRise;
    }

}
