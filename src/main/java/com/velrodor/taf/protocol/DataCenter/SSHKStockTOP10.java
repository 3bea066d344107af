/*
 * Holds one ranked stock row and converts it to and from the JCE tagged binary format. The row has
 * a trade date, sample type, security code, name, market type, rank and six text-valued figures
 * such as close price and buy/sell amounts. readFrom and writeTo visit the same tags, 0 to 12, in
 * the same order, so a row written by one side decodes field for field on the other.
 * SSHKStockTOP10Rsp carries arrays of these rows. Both methods run inside a pair of precision
 * save/restore calls on the stream, and the value read back is kept in the inherited
 * _jce_double_precision_ field for the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKStockTOP10 extends JceStruct {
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
     * Strings start as empty text rather than null, so a freshly built row writes every one of its
     * thirteen tags.
     */
    public SSHKStockTOP10() {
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
     * Each field is first set to its default and then overwritten by the matching argument, so the
     * result equals the arguments. A null string argument stays null, and writeTo then skips that
     * tag.
     */
    public SSHKStockTOP10(int iTradeDate, int iSampType, int iSecUniCode, String sStockName, String sStockCode, int iMktTypePar, int iRank, String fClosePrice, String fChgRate, String fBuyNet, String fBuyAmount, String fSellAmount, String fTradingAmount) {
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
        // Must run before any field is read; it pairs with readResumePrecision at the end of the
        // method.
        jceInputStream.saveResetPrecision();
        // Every tag is read as optional. For the int reads, the current field value is passed as
        // the fallback, so a missing tag 0 leaves iTradeDate at its prior value, which is 0 on a
        // new object.
        this.iTradeDate = jceInputStream.read(this.iTradeDate, 0, false);
        this.iSampType = jceInputStream.read(this.iSampType, 1, false);
        this.iSecUniCode = jceInputStream.read(this.iSecUniCode, 2, false);
        this.sStockName = jceInputStream.readString(3, false);
        this.sStockCode = jceInputStream.readString(4, false);
        this.iMktTypePar = jceInputStream.read(this.iMktTypePar, 5, false);
        this.iRank = jceInputStream.read(this.iRank, 6, false);
        // Tags 7 to 12 carry price and amount figures as strings, so their text passes through
        // unchanged and is not parsed as a number here.
        this.fClosePrice = jceInputStream.readString(7, false);
        this.fChgRate = jceInputStream.readString(8, false);
        this.fBuyNet = jceInputStream.readString(9, false);
        this.fBuyAmount = jceInputStream.readString(10, false);
        this.fSellAmount = jceInputStream.readString(11, false);
        this.fTradingAmount = jceInputStream.readString(12, false);
        // Kept so that writeTo can hand the same value back to savePrecision when this row is
        // encoded again.
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Int tags are written even when 0, while each string tag is written only when non-null.
        // The tag numbers here must stay identical to those in readFrom.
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
        // Ends the precision bracket opened by savePrecision at the top of the method; the two
        // calls stay balanced.
        jceOutputStream.resumePrecision();
    }
}
