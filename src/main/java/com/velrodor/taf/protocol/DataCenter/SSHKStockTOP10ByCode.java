/*
 * Carries one ranked stock row for the by-code query and converts it to and from JCE tagged
 * binary. It has the same thirteen fields and the same tags, 0 to 12, as SSHKStockTOP10, but it is
 * a separate type, used as the element of SSHKStockTOP10ByCodeRsp. readFrom and writeTo walk the
 * tags in the same order. Each call is wrapped in a precision save at the start and a restore at
 * the end, and readFrom stores the restored value in _jce_double_precision_ for the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKStockTOP10ByCode extends JceStruct {
    public int iTradeDate;
    public int iSampType;
    public int iSecUniCode;
    public String sStockName;
    public String sStockCode;
    public int iMktTypePar;
    public int iRank;
    public String fClosePrice;
    public String fChgRate;
    public String fBuyNet;
    public String fBuyAmount;
    public String fSellAmount;
    public String fTradingAmount;
    /**
     * Strings default to empty text instead of null, so a default row still writes all thirteen
     * tags.
     */
    public SSHKStockTOP10ByCode() {
        this.iTradeDate = 0;
        this.iSampType = 0;
        this.iSecUniCode = 0;
        this.sStockName = "";
        this.sStockCode = "";
        this.iMktTypePar = 0;
        this.iRank = 0;
        this.fClosePrice = "";
        this.fChgRate = "";
        this.fBuyNet = "";
        this.fBuyAmount = "";
        this.fSellAmount = "";
        this.fTradingAmount = "";
    }
    /**
     * The defaults are replaced by the arguments, so callers get exactly what they pass. Any null
     * string among them is kept and later leaves its tag out of the encoding.
     */
    public SSHKStockTOP10ByCode(int iTradeDate, int iSampType, int iSecUniCode, String sStockName, String sStockCode, int iMktTypePar, int iRank, String fClosePrice, String fChgRate, String fBuyNet, String fBuyAmount, String fSellAmount, String fTradingAmount) {
        this.iTradeDate = 0;
        this.iSampType = 0;
        this.iSecUniCode = 0;
        this.sStockName = "";
        this.sStockCode = "";
        this.iMktTypePar = 0;
        this.iRank = 0;
        this.fClosePrice = "";
        this.fChgRate = "";
        this.fBuyNet = "";
        this.fBuyAmount = "";
        this.fSellAmount = "";
        this.fTradingAmount = "";
        this.iTradeDate = iTradeDate;
        this.iSampType = iSampType;
        this.iSecUniCode = iSecUniCode;
        this.sStockName = sStockName;
        this.sStockCode = sStockCode;
        this.iMktTypePar = iMktTypePar;
        this.iRank = iRank;
        this.fClosePrice = fClosePrice;
        this.fChgRate = fChgRate;
        this.fBuyNet = fBuyNet;
        this.fBuyAmount = fBuyAmount;
        this.fSellAmount = fSellAmount;
        this.fTradingAmount = fTradingAmount;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Opens the precision bracket that readResumePrecision closes after the last field.
        jceInputStream.saveResetPrecision();
        // All reads are optional. Each int read gets the current field value as its fallback, so
        // an absent tag keeps the field's prior value, for example iRank stays 0 on a new object.
        this.iTradeDate = jceInputStream.read(this.iTradeDate, 0, false);
        this.iSampType = jceInputStream.read(this.iSampType, 1, false);
        this.iSecUniCode = jceInputStream.read(this.iSecUniCode, 2, false);
        this.sStockName = jceInputStream.readString(3, false);
        this.sStockCode = jceInputStream.readString(4, false);
        this.iMktTypePar = jceInputStream.read(this.iMktTypePar, 5, false);
        this.iRank = jceInputStream.read(this.iRank, 6, false);
        // The six figures in tags 7 to 12 are plain strings on the wire and are copied as text
        // with no numeric conversion.
        this.fClosePrice = jceInputStream.readString(7, false);
        this.fChgRate = jceInputStream.readString(8, false);
        this.fBuyNet = jceInputStream.readString(9, false);
        this.fBuyAmount = jceInputStream.readString(10, false);
        this.fSellAmount = jceInputStream.readString(11, false);
        this.fTradingAmount = jceInputStream.readString(12, false);
        // Saved so that a later writeTo passes the same precision to savePrecision.
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // The ints at tags 0, 1, 2, 5 and 6 are always written; each string is guarded by a null
        // check so that null fields produce no tag. Numbering must match readFrom.
        jceOutputStream.write(this.iTradeDate, 0);
        jceOutputStream.write(this.iSampType, 1);
        jceOutputStream.write(this.iSecUniCode, 2);
        if (this.sStockName != null) {
            jceOutputStream.write(this.sStockName, 3);
        }
        if (this.sStockCode != null) {
            jceOutputStream.write(this.sStockCode, 4);
        }
        jceOutputStream.write(this.iMktTypePar, 5);
        jceOutputStream.write(this.iRank, 6);
        if (this.fClosePrice != null) {
            jceOutputStream.write(this.fClosePrice, 7);
        }
        if (this.fChgRate != null) {
            jceOutputStream.write(this.fChgRate, 8);
        }
        if (this.fBuyNet != null) {
            jceOutputStream.write(this.fBuyNet, 9);
        }
        if (this.fBuyAmount != null) {
            jceOutputStream.write(this.fBuyAmount, 10);
        }
        if (this.fSellAmount != null) {
            jceOutputStream.write(this.fSellAmount, 11);
        }
        if (this.fTradingAmount != null) {
            jceOutputStream.write(this.fTradingAmount, 12);
        }
        // Closes the bracket that savePrecision opened; the save and resume calls must stay
        // paired.
        jceOutputStream.resumePrecision();
    }
}
