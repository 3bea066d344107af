/*
 * Holds one stock entry of a news stock pool: market, code, name, change rate, signal time, reason
 * and time of the choice, a limit-up type and a link. The fields sit on tags 1 to 9, and no field
 * uses tag 0. readFrom treats every tag as optional, while writeTo always writes shtMarket,
 * dChangeRate and iLimitUpType and writes each string only when it is not null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsSIndexDataNew extends JceStruct {
    public String sChoseReason = "";
    public String sChoseTime = "";
    public String sCode = "";
    public String sSignalLastTime = "";
    public String sStockName = "";
    public String sUrl = "";
    public int iLimitUpType = 0;
    /**
     * Starts at 0.0, which a fresh instance keeps when tag 4 is absent on read.
     */
    public double dChangeRate = 0.0d;
    public short shtMarket = 0;

    public NewsSIndexDataNew() {
    }

    /**
     * Arguments follow tag order 1 to 9, starting with shtMarket on tag 1; declaration order
     * differs, so matching them by position against the field list goes wrong.
     */
    public NewsSIndexDataNew(short shtMarket, String sCode, String sStockName, double dChangeRate, String sSignalLastTime, String sChoseReason, String sChoseTime, int iLimitUpType, String sUrl) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sStockName = sStockName;
        this.dChangeRate = dChangeRate;
        this.sSignalLastTime = sSignalLastTime;
        this.sChoseReason = sChoseReason;
        this.sChoseTime = sChoseTime;
        this.iLimitUpType = iLimitUpType;
        this.sUrl = sUrl;
    }

    public void display(StringBuilder sb, int i) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // No field is mapped to tag 0, so reading starts at tag 1.
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.sStockName = jceInputStream.readString(3, false);
        this.dChangeRate = jceInputStream.read(this.dChangeRate, 4, false);
        this.sSignalLastTime = jceInputStream.readString(5, false);
        this.sChoseReason = jceInputStream.readString(6, false);
        this.sChoseTime = jceInputStream.readString(7, false);
        this.iLimitUpType = jceInputStream.read(this.iLimitUpType, 8, false);
        this.sUrl = jceInputStream.readString(9, false);
        // The value returned here is stored in _jce_double_precision_ and handed back to
        // savePrecision at the start of writeTo.
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 1);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        if (this.sStockName != null) {
            jceOutputStream.write(this.sStockName, 3);
        }
        // dChangeRate is written on every encode, together with shtMarket and iLimitUpType, since
        // none of the three can be null.
        jceOutputStream.write(this.dChangeRate, 4);
        if (this.sSignalLastTime != null) {
            jceOutputStream.write(this.sSignalLastTime, 5);
        }
        if (this.sChoseReason != null) {
            jceOutputStream.write(this.sChoseReason, 6);
        }
        if (this.sChoseTime != null) {
            jceOutputStream.write(this.sChoseTime, 7);
        }
        jceOutputStream.write(this.iLimitUpType, 8);
        if (this.sUrl != null) {
            jceOutputStream.write(this.sUrl, 9);
        }
        jceOutputStream.resumePrecision();
    }
}
