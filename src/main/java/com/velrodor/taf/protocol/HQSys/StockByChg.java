/*
 * Describes one security's price change under JCE tags 1 to 8: a short code, code and name
 * strings, an int trade time and four float figures. Tags 1 to 3 are required on read and tags 4
 * to 8 are optional. writeTo emits all eight tags unconditionally, including both strings, so
 * sCode and sName must be set before writing. The no-arg constructor sets them to empty strings.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockByChg extends JceStruct {

    public short shtSetcode;
    public String sCode;
    public String sName;
    public int iTradeTime;
    public float fNowPrice;
    public float fStockChg;
    public float fPercentChg;
    public float fTotalMarketValue;

    public StockByChg() {
        this.shtSetcode = 0;
        this.sCode = "";
        this.sName = "";
        this.iTradeTime = 0;
        this.fNowPrice = 0.0f;
        this.fStockChg = 0.0f;
        this.fPercentChg = 0.0f;
        this.fTotalMarketValue = 0.0f;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The true flag marks tags 1 to 3 as required. The optional tags 4 to 8 below fall back to
        // the current field values instead.
        this.shtSetcode = jceInputStream.read(this.shtSetcode, 1, true);
        this.sCode = jceInputStream.readString(2, true);
        this.sName = jceInputStream.readString(3, true);
        this.iTradeTime = jceInputStream.read(this.iTradeTime, 4, false);
        this.fNowPrice = jceInputStream.read(this.fNowPrice, 5, false);
        this.fStockChg = jceInputStream.read(this.fStockChg, 6, false);
        this.fPercentChg = jceInputStream.read(this.fPercentChg, 7, false);
        this.fTotalMarketValue = jceInputStream.read(this.fTotalMarketValue, 8, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    /**
     * Tag numbers must match readFrom, because a JCE reader locates each field by its tag rather
     * than by its position.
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
        jceOutputStream.write(this.fTotalMarketValue, 8);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * Stores all eight values as given, with no checks.
     */
    public StockByChg(short shtSetcode, String sCode, String sName, int iTradeTime, float fNowPrice, float fStockChg, float fPercentChg, float fTotalMarketValue) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iTradeTime = iTradeTime;
        this.fNowPrice = fNowPrice;
        this.fStockChg = fStockChg;
        this.fPercentChg = fPercentChg;
        this.fTotalMarketValue = fTotalMarketValue;
    }
}
