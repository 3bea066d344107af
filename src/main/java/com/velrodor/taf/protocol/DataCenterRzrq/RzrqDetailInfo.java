/*
 * Stores one row of seventeen fields: three ints, eleven strings and three floats, under tags 0 to
 * 16 in declaration order. readFrom reads every tag with the required flag off, and writeTo writes
 * the same tags in the same order. Ints and floats are always written, while each string is
 * written only when it is not null. Precision is saved at the start of both methods and restored
 * at the end.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RzrqDetailInfo extends JceStruct {
    /**
     * Dates and codes are plain ints, and most amounts are kept as strings. Only the last three
     * values are floats.
     */
    public int iTradeDate = 0;
    public int iMktClsPar = 0;
    public int iSecUniCode = 0;
    public String sStockCode = "";
    public String sStockName = "";
    public String sBuyBalance = "";
    public String sBuyValue = "";
    public String sBuyReturn = "";
    public String sSellBalanceVol = "";
    public String sSellValue = "";
    public String sSellReturn = "";
    public String sSellBalance = "";
    public String sMarginBalance = "";
    public String sMarginBalanceChng = "";
    public float fBuyValueSpeed = 0.0f;
    public float fClosePrice = 0.0f;
    public float fZDF = 0.0f;

    public RzrqDetailInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Saving and resetting here, then storing the result of readResumePrecision at the end,
        // keeps this struct's precision apart from the one used by the enclosing read.
        stream.saveResetPrecision();
        // For a primitive read, the field's current value is passed in as the fallback. On a newly
        // built object that value is the 0 set by its initializer.
        this.iTradeDate = stream.read(this.iTradeDate, 0, false);
        this.iMktClsPar = stream.read(this.iMktClsPar, 1, false);
        this.iSecUniCode = stream.read(this.iSecUniCode, 2, false);
        // The string tags run from 3 to 13. Inserting a field means renumbering here, in writeTo
        // and in every peer that reads this struct.
        this.sStockCode = stream.readString(3, false);
        this.sStockName = stream.readString(4, false);
        this.sBuyBalance = stream.readString(5, false);
        this.sBuyValue = stream.readString(6, false);
        this.sBuyReturn = stream.readString(7, false);
        this.sSellBalanceVol = stream.readString(8, false);
        this.sSellValue = stream.readString(9, false);
        this.sSellReturn = stream.readString(10, false);
        this.sSellBalance = stream.readString(11, false);
        this.sMarginBalance = stream.readString(12, false);
        this.sMarginBalanceChng = stream.readString(13, false);
        // The three floats use tags 14, 15 and 16, after all the strings. Their wire positions
        // depend on these numbers and not on declaration order.
        this.fBuyValueSpeed = stream.read(this.fBuyValueSpeed, 14, false);
        this.fClosePrice = stream.read(this.fClosePrice, 15, false);
        this.fZDF = stream.read(this.fZDF, 16, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        // Primitives have no null check, so a zero date or code is still written, and a reader
        // gets 0 rather than an absent tag.
        stream.write(this.iTradeDate, 0);
        stream.write(this.iMktClsPar, 1);
        stream.write(this.iSecUniCode, 2);
        // Each string is checked for null on its own, so a null in the middle only leaves a gap at
        // that tag.
        if (this.sStockCode != null) {
            stream.write(this.sStockCode, 3);
        }
        if (this.sStockName != null) {
            stream.write(this.sStockName, 4);
        }
        if (this.sBuyBalance != null) {
            stream.write(this.sBuyBalance, 5);
        }
        if (this.sBuyValue != null) {
            stream.write(this.sBuyValue, 6);
        }
        if (this.sBuyReturn != null) {
            stream.write(this.sBuyReturn, 7);
        }
        if (this.sSellBalanceVol != null) {
            stream.write(this.sSellBalanceVol, 8);
        }
        if (this.sSellValue != null) {
            stream.write(this.sSellValue, 9);
        }
        if (this.sSellReturn != null) {
            stream.write(this.sSellReturn, 10);
        }
        if (this.sSellBalance != null) {
            stream.write(this.sSellBalance, 11);
        }
        if (this.sMarginBalance != null) {
            stream.write(this.sMarginBalance, 12);
        }
        if (this.sMarginBalanceChng != null) {
            stream.write(this.sMarginBalanceChng, 13);
        }
        // The floats are written with no condition, so 0.0f is sent just like any other value.
        stream.write(this.fBuyValueSpeed, 14);
        stream.write(this.fClosePrice, 15);
        stream.write(this.fZDF, 16);
        stream.resumePrecision();
    }

    /**
     * The parameter order follows tag order 0 to 16. Swapping two same-typed arguments compiles
     * without complaint and sends values under the wrong tags.
     */
    public RzrqDetailInfo(int iTradeDate, int iMktClsPar, int iSecUniCode, String sStockCode, String sStockName, String sBuyBalance, String sBuyValue, String sBuyReturn, String sSellBalanceVol, String sSellValue, String sSellReturn, String sSellBalance, String sMarginBalance, String sMarginBalanceChng, float fBuyValueSpeed, float fClosePrice, float fZDF) {
        this.iTradeDate = iTradeDate;
        this.iMktClsPar = iMktClsPar;
        this.iSecUniCode = iSecUniCode;
        this.sStockCode = sStockCode;
        this.sStockName = sStockName;
        this.sBuyBalance = sBuyBalance;
        this.sBuyValue = sBuyValue;
        this.sBuyReturn = sBuyReturn;
        this.sSellBalanceVol = sSellBalanceVol;
        this.sSellValue = sSellValue;
        this.sSellReturn = sSellReturn;
        this.sSellBalance = sSellBalance;
        this.sMarginBalance = sMarginBalance;
        this.sMarginBalanceChng = sMarginBalanceChng;
        this.fBuyValueSpeed = fBuyValueSpeed;
        this.fClosePrice = fClosePrice;
        this.fZDF = fZDF;
    }

    @Override
    public void display(StringBuilder out, int level) {
    }
}
