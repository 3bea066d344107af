/*
 * Summary row of thirteen fields under tags 0 to 12: two ints, nine strings and two floats. It has
 * no stock code, stock name or security code, and has sBalanceDiff at tag 10. readFrom and writeTo
 * go through the tags in the same ascending order, writing primitives always and strings only when
 * not null. Each method is bracketed by a precision save and restore.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RzrqSummaryInfo extends JceStruct {
    public int iTradeDate = 0;
    public int iMktClsPar = 0;
    public String sBuyBalance = "";
    public String sBuyValue = "";
    public String sBuyReturn = "";
    public String sSellBalanceVol = "";
    public String sSellValue = "";
    public String sSellReturn = "";
    public String sSellBalance = "";
    public String sMarginBalance = "";
    public String sBalanceDiff = "";
    public float fClosePrice = 0.0f;
    public float fZDF = 0.0f;

    public RzrqSummaryInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The precision is saved here and restored on the last line, where the restored value is
        // also kept in _jce_double_precision_.
        stream.saveResetPrecision();
        // The current field value is passed as the fallback, which is 0 for an object made by the
        // no-argument constructor.
        this.iTradeDate = stream.read(this.iTradeDate, 0, false);
        this.iMktClsPar = stream.read(this.iMktClsPar, 1, false);
        // The string tags run from 2 to 10. The same numbers appear in writeTo, and the two must
        // stay in step.
        this.sBuyBalance = stream.readString(2, false);
        this.sBuyValue = stream.readString(3, false);
        this.sBuyReturn = stream.readString(4, false);
        this.sSellBalanceVol = stream.readString(5, false);
        this.sSellValue = stream.readString(6, false);
        this.sSellReturn = stream.readString(7, false);
        this.sSellBalance = stream.readString(8, false);
        this.sMarginBalance = stream.readString(9, false);
        this.sBalanceDiff = stream.readString(10, false);
        // The floats take tags 11 and 12, directly after the last string tag.
        this.fClosePrice = stream.read(this.fClosePrice, 11, false);
        this.fZDF = stream.read(this.fZDF, 12, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        // The two ints are always written, so the peer always gets tags 0 and 1, even when they
        // are zero.
        stream.write(this.iTradeDate, 0);
        stream.write(this.iMktClsPar, 1);
        // Every string has its own null check, so one null field leaves out just its own tag.
        if (this.sBuyBalance != null) {
            stream.write(this.sBuyBalance, 2);
        }
        if (this.sBuyValue != null) {
            stream.write(this.sBuyValue, 3);
        }
        if (this.sBuyReturn != null) {
            stream.write(this.sBuyReturn, 4);
        }
        if (this.sSellBalanceVol != null) {
            stream.write(this.sSellBalanceVol, 5);
        }
        if (this.sSellValue != null) {
            stream.write(this.sSellValue, 6);
        }
        if (this.sSellReturn != null) {
            stream.write(this.sSellReturn, 7);
        }
        if (this.sSellBalance != null) {
            stream.write(this.sSellBalance, 8);
        }
        if (this.sMarginBalance != null) {
            stream.write(this.sMarginBalance, 9);
        }
        if (this.sBalanceDiff != null) {
            stream.write(this.sBalanceDiff, 10);
        }
        // There is no null check for primitives. Both floats are sent even when they are 0.0f.
        stream.write(this.fClosePrice, 11);
        stream.write(this.fZDF, 12);
        stream.resumePrecision();
    }

    /**
     * The parameters follow tag order 0 to 12, and the string arguments are stored as given, nulls
     * included.
     */
    public RzrqSummaryInfo(int iTradeDate, int iMktClsPar, String sBuyBalance, String sBuyValue, String sBuyReturn, String sSellBalanceVol, String sSellValue, String sSellReturn, String sSellBalance, String sMarginBalance, String sBalanceDiff, float fClosePrice, float fZDF) {
        this.iTradeDate = iTradeDate;
        this.iMktClsPar = iMktClsPar;
        this.sBuyBalance = sBuyBalance;
        this.sBuyValue = sBuyValue;
        this.sBuyReturn = sBuyReturn;
        this.sSellBalanceVol = sSellBalanceVol;
        this.sSellValue = sSellValue;
        this.sSellReturn = sSellReturn;
        this.sSellBalance = sSellBalance;
        this.sMarginBalance = sMarginBalance;
        this.sBalanceDiff = sBalanceDiff;
        this.fClosePrice = fClosePrice;
        this.fZDF = fZDF;
    }

    @Override
    public void display(StringBuilder out, int level) {
    }
}
