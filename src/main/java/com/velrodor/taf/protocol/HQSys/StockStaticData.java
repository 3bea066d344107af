/*
 * Static reference data for one security, mapped to JCE tags 0 through 19. It holds market and
 * type shorts, code and name strings, nine doubles, three byte flags, an int eTarget, a TagInfo
 * array, an int date and one more double. Every tag is optional on read, and each primitive falls
 * back to its current value. The array is decoded through a shared one-element prototype. writeTo
 * uses the same ascending tag order and skips only sCode, sName and vTags when they are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockStaticData extends JceStruct {

    public static int cache_eTarget;
    /**
     * One-element prototype array whose single TagInfo tells the array read which element struct
     * to build. It is created once at class load and shared by every instance.
     */
    public static TagInfo[] cache_vTags;
    public short shtMarket;
    public String sCode;
    public String sName;
    public short shtType;
    public double dLtg;
    public double dZgb;
    public double dJzc;
    public double dNetValue;
    public double dDTSY;
    public double d5SumVol;
    public double dZTPrice;
    public double dDTPrice;
    public double dPreClose;
    public byte bMarginMark;
    public byte bSecuritiesMark;
    public byte cCoinType;
    /**
     * eTarget is a plain int on the wire, read and written under tag 16 like the other ints.
     */
    public int eTarget;
    public TagInfo[] vTags;
    public int iIPODate;
    public double dFXJ;

    static {
        cache_vTags = new TagInfo[]{new TagInfo()};
    }

    /**
     * Defaults leave vTags null, so a freshly built object writes no tag 17 until an array is
     * assigned.
     */
    public StockStaticData() {
        this.shtMarket = 0;
        this.sCode = "";
        this.sName = "";
        this.shtType = 0;
        this.dLtg = 0.0d;
        this.dZgb = 0.0d;
        this.dJzc = 0.0d;
        this.dNetValue = 0.0d;
        this.dDTSY = 0.0d;
        this.d5SumVol = 0.0d;
        this.dZTPrice = 0.0d;
        this.dDTPrice = 0.0d;
        this.dPreClose = 0.0d;
        this.bMarginMark = (byte) 0;
        this.bSecuritiesMark = (byte) 0;
        this.cCoinType = (byte) 0;
        this.eTarget = 0;
        this.vTags = null;
        this.iIPODate = 0;
        this.dFXJ = 0.0d;
    }

    /**
     * Fields are read in ascending tag order 0 to 19, matching writeTo. Each false flag makes its
     * tag optional, so a payload that lacks a tag leaves that field at the value passed as its
     * fallback.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        this.shtType = jceInputStream.read(this.shtType, 3, false);
        this.dLtg = jceInputStream.read(this.dLtg, 4, false);
        this.dZgb = jceInputStream.read(this.dZgb, 5, false);
        this.dJzc = jceInputStream.read(this.dJzc, 6, false);
        this.dNetValue = jceInputStream.read(this.dNetValue, 7, false);
        this.dDTSY = jceInputStream.read(this.dDTSY, 8, false);
        this.d5SumVol = jceInputStream.read(this.d5SumVol, 9, false);
        this.dZTPrice = jceInputStream.read(this.dZTPrice, 10, false);
        this.dDTPrice = jceInputStream.read(this.dDTPrice, 11, false);
        this.dPreClose = jceInputStream.read(this.dPreClose, 12, false);
        this.bMarginMark = jceInputStream.read(this.bMarginMark, 13, false);
        this.bSecuritiesMark = jceInputStream.read(this.bSecuritiesMark, 14, false);
        this.cCoinType = jceInputStream.read(this.cCoinType, 15, false);
        this.eTarget = jceInputStream.read(this.eTarget, 16, false);
        // The array read uses cache_vTags only as a type template, and the result is cast to
        // TagInfo[].
        this.vTags = (TagInfo[]) jceInputStream.read(cache_vTags, 17, false);
        this.iIPODate = jceInputStream.read(this.iIPODate, 18, false);
        this.dFXJ = jceInputStream.read(this.dFXJ, 19, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    /**
     * The precision stored by the last readFrom is set here for the duration of the writes and
     * released by resumePrecision at the end.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 2);
        }
        jceOutputStream.write(this.shtType, 3);
        jceOutputStream.write(this.dLtg, 4);
        jceOutputStream.write(this.dZgb, 5);
        jceOutputStream.write(this.dJzc, 6);
        jceOutputStream.write(this.dNetValue, 7);
        jceOutputStream.write(this.dDTSY, 8);
        jceOutputStream.write(this.d5SumVol, 9);
        jceOutputStream.write(this.dZTPrice, 10);
        jceOutputStream.write(this.dDTPrice, 11);
        jceOutputStream.write(this.dPreClose, 12);
        jceOutputStream.write(this.bMarginMark, 13);
        jceOutputStream.write(this.bSecuritiesMark, 14);
        jceOutputStream.write(this.cCoinType, 15);
        jceOutputStream.write(this.eTarget, 16);
        // A null vTags skips tag 17 entirely rather than writing an empty array.
        if (this.vTags != null) {
            jceOutputStream.write(this.vTags, 17);
        }
        jceOutputStream.write(this.iIPODate, 18);
        jceOutputStream.write(this.dFXJ, 19);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * Takes all twenty fields in tag order and stores them, with vTags kept as the same array
     * reference.
     */
    public StockStaticData(short shtMarket, String sCode, String sName, short shtType, double dLtg, double dZgb, double dJzc, double dNetValue, double dDTSY, double d5SumVol, double dZTPrice, double dDTPrice, double dPreClose, byte bMarginMark, byte bSecuritiesMark, byte cCoinType, int eTarget, TagInfo[] vTags, int iIPODate, double dFXJ) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.shtType = shtType;
        this.dLtg = dLtg;
        this.dZgb = dZgb;
        this.dJzc = dJzc;
        this.dNetValue = dNetValue;
        this.dDTSY = dDTSY;
        this.d5SumVol = d5SumVol;
        this.dZTPrice = dZTPrice;
        this.dDTPrice = dDTPrice;
        this.dPreClose = dPreClose;
        this.bMarginMark = bMarginMark;
        this.bSecuritiesMark = bSecuritiesMark;
        this.cCoinType = cCoinType;
        this.eTarget = eTarget;
        this.vTags = vTags;
        this.iIPODate = iIPODate;
        this.dFXJ = dFXJ;
    }
}
