/*
 * Holds one record of two ints and three floats and converts it to and from the tagged stream
 * format of the JceStruct base. readFrom and writeTo use tags 1 through 5 in the same order, so a
 * record written by one reads back through the other. Both wrap their field work in a precision
 * save-and-restore pair, and the inherited _jce_double_precision_ field carries that setting from
 * the read to the next write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockTradeRecordDetail extends JceStruct {
    public int iBuyDate;
    public int iSellDate;
    public float fReturnRate;
    public float fBuyPrice;
    public float fSellPrice;

    public StockTradeRecordDetail() {
        this.iBuyDate = 0;
        this.iSellDate = 0;
        this.fReturnRate = 0.0f;
        this.fBuyPrice = 0.0f;
        this.fSellPrice = 0.0f;
    }

    /**
     * Each read passes in the field's current value, its tag, and false for not required. After
     * the default constructor every value is zero, so a tag absent from the stream leaves zero.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iBuyDate = jceInputStream.read(this.iBuyDate, 1, false);
        this.iSellDate = jceInputStream.read(this.iSellDate, 2, false);
        this.fReturnRate = jceInputStream.read(this.fReturnRate, 3, false);
        this.fBuyPrice = jceInputStream.read(this.fBuyPrice, 4, false);
        this.fSellPrice = jceInputStream.read(this.fSellPrice, 5, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceos) {
        // All five fields are primitives, so every call writes all five tags with no null checks.
        jceos.savePrecision(this._jce_double_precision_);
        jceos.write(this.iBuyDate, 1);
        jceos.write(this.iSellDate, 2);
        jceos.write(this.fReturnRate, 3);
        jceos.write(this.fBuyPrice, 4);
        jceos.write(this.fSellPrice, 5);
        jceos.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public StockTradeRecordDetail(int iBuyDate, int iSellDate, float fReturnRate, float fBuyPrice, float fSellPrice) {
        this.iBuyDate = 0;
        this.iSellDate = 0;
        this.fReturnRate = 0.0f;
        this.fBuyPrice = 0.0f;
        this.fSellPrice = 0.0f;
        this.iBuyDate = iBuyDate;
        this.iSellDate = iSellDate;
        this.fReturnRate = fReturnRate;
        this.fBuyPrice = fBuyPrice;
        this.fSellPrice = fSellPrice;
    }
}
