/*
 * Same layout as StockByChg without the market value: a short code, code and name strings, an int
 * trade time and three floats under JCE tags 1 to 7. readFrom requires tags 1 to 3 and treats tags
 * 4 to 7 as optional. writeTo writes all seven tags with no null checks, so sCode and sName must
 * be set first. The no-arg constructor makes them empty strings.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SubjectByChg extends JceStruct {

    public short shtSetcode;
    public String sCode;
    public String sName;
    public int iTradeTime;
    public float fNowPrice;
    public float fStockChg;
    public float fPercentChg;

    public SubjectByChg() {
        this.shtSetcode = 0;
        this.sCode = "";
        this.sName = "";
        this.iTradeTime = 0;
        this.fNowPrice = 0.0f;
        this.fStockChg = 0.0f;
        this.fPercentChg = 0.0f;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The true flag makes each of these three tags required on read.
        this.shtSetcode = jceInputStream.read(this.shtSetcode, 1, true);
        this.sCode = jceInputStream.readString(2, true);
        this.sName = jceInputStream.readString(3, true);
        this.iTradeTime = jceInputStream.read(this.iTradeTime, 4, false);
        this.fNowPrice = jceInputStream.read(this.fNowPrice, 5, false);
        this.fStockChg = jceInputStream.read(this.fStockChg, 6, false);
        this.fPercentChg = jceInputStream.read(this.fPercentChg, 7, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    /**
     * Writes the tags in the same order as readFrom, between the precision save and resume calls.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtSetcode, 1);
        jceOutputStream.write(this.sCode, 2);
        jceOutputStream.write(this.sName, 3);
        jceOutputStream.write(this.iTradeTime, 4);
        jceOutputStream.write(this.fNowPrice, 5);
        jceOutputStream.write(this.fStockChg, 6);
        jceOutputStream.write(this.fPercentChg, 7);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * Assigns all seven fields as given.
     */
    public SubjectByChg(short shtSetcode, String sCode, String sName, int iTradeTime, float fNowPrice, float fStockChg, float fPercentChg) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iTradeTime = iTradeTime;
        this.fNowPrice = fNowPrice;
        this.fStockChg = fStockChg;
        this.fPercentChg = fPercentChg;
    }
}
