/*
 * Holds four doubles and three ints (two prices, two order counts, a current price, a volume and
 * two amounts) and converts them to and from the JCE stream. It uses tags 1 to 8; tag 0 is never
 * written or read. Every field is primitive, so every tag is always present in the output, and
 * readFrom reads the tags in the same ascending order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Fields are declared in name order, but their wire order is set by the tags used in writeTo and
 * readFrom.
 */
public final class HOrderUnit extends JceStruct {
    public double dBuyAmt;
    public double dNowPrice;
    public double dPadOrderPrice;
    public double dPressOrderPrice;
    public double dSellAmt;
    public int iPadOrderNum;
    public int iPressOrderNum;
    public int iVolume;

    public HOrderUnit() {
        this.dPadOrderPrice = 0.0d;
        this.iPadOrderNum = 0;
        this.dPressOrderPrice = 0.0d;
        this.iPressOrderNum = 0;
        this.dNowPrice = 0.0d;
        this.iVolume = 0;
        this.dBuyAmt = 0.0d;
        this.dSellAmt = 0.0d;
    }

    /**
     * Tag order is dPadOrderPrice 1, iPadOrderNum 2, dPressOrderPrice 3, iPressOrderNum 4,
     * dNowPrice 5, iVolume 6, dBuyAmt 7, dSellAmt 8.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.dPadOrderPrice, 1);
        _os.write(this.iPadOrderNum, 2);
        _os.write(this.dPressOrderPrice, 3);
        _os.write(this.iPressOrderNum, 4);
        _os.write(this.dNowPrice, 5);
        // iVolume is written as an int. A value above Integer.MAX_VALUE (2147483647) cannot be
        // held in this field at all, unlike the long volumes in HOrderRec.
        _os.write(this.iVolume, 6);
        _os.write(this.dBuyAmt, 7);
        _os.write(this.dSellAmt, 8);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.dPadOrderPrice = _is.read(this.dPadOrderPrice, 1, false);
        this.iPadOrderNum = _is.read(this.iPadOrderNum, 2, false);
        this.dPressOrderPrice = _is.read(this.dPressOrderPrice, 3, false);
        this.iPressOrderNum = _is.read(this.iPressOrderNum, 4, false);
        this.dNowPrice = _is.read(this.dNowPrice, 5, false);
        this.iVolume = _is.read(this.iVolume, 6, false);
        this.dBuyAmt = _is.read(this.dBuyAmt, 7, false);
        this.dSellAmt = _is.read(this.dSellAmt, 8, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Parameters alternate price and count in tag order, which is why they differ from the field
     * declaration order. A double argument cannot be passed in an int slot without a cast, but two
     * adjacent doubles such as dBuyAmt and dSellAmt can be swapped unnoticed.
     */
    public HOrderUnit(double dPadOrderPrice, int iPadOrderNum, double dPressOrderPrice, int iPressOrderNum, double dNowPrice, int iVolume, double dBuyAmt, double dSellAmt) {
        this.dPadOrderPrice = 0.0d;
        this.iPadOrderNum = 0;
        this.dPressOrderPrice = 0.0d;
        this.iPressOrderNum = 0;
        this.dNowPrice = 0.0d;
        this.iVolume = 0;
        this.dBuyAmt = 0.0d;
        this.dSellAmt = 0.0d;
        this.dPadOrderPrice = dPadOrderPrice;
        this.iPadOrderNum = iPadOrderNum;
        this.dPressOrderPrice = dPressOrderPrice;
        this.iPressOrderNum = iPressOrderNum;
        this.dNowPrice = dNowPrice;
        this.iVolume = iVolume;
        this.dBuyAmt = dBuyAmt;
        this.dSellAmt = dSellAmt;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
