/*
 * Holds one flat record of 31 numeric and text values and converts it to and from the JCE tagged
 * binary format. readFrom and writeTo walk the fields in the same order under the same tags, 1
 * through 31, so a record written by writeTo and read back by readFrom restores every field that
 * was present. Both methods wrap their field work in the stream's precision save and resume calls.
 * The precision value read back is kept in the inherited _jce_double_precision_ field for the next
 * writeTo. HSyntRsp carries arrays of these records.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSyntInfo extends JceStruct {

    /**
     * Tag 1; the numbering for this record starts at 1, and no field uses tag 0.
     */
    public int iMarket = 0;

    /**
     * Tag 2; this is the only object field, so it is the only one writeTo may leave out, which it
     * does when the field is null.
     */
    public String sCode = "";

    /**
     * Tags 3 to 6 are doubles, read and assigned as double, so readFrom applies no cast to them.
     */
    public double dPrice = 0;

    public double dZdf = 0;

    public double dltsz = 0;

    public double dMainBuy = 0;

    /**
     * Tags 7 to 11 are floats; readFrom passes and assigns float values, so these reads are not
     * cast either.
     */
    public float fMainBuyRatio = 0;

    public float fMainSellRatio = 0;

    public float fDDX = 0;

    public float fDDY = 0;

    public float fDDZ = 0;

    /**
     * Tags 12 to 18 are ints; readFrom casts each read result to int.
     */
    public int intVol500 = 0;

    public int intVol1000 = 0;

    public int intVol5000 = 0;

    public int intVol9999 = 0;

    public int intAmt100 = 0;

    public int intAmt200 = 0;

    public int intAmt500 = 0;

    /**
     * Tags 19 to 21 are doubles, followed by ints at tags 22 to 24.
     */
    public double dMainBuy3 = 0;

    public double dMainBuy5 = 0;

    public double dMainBuy10 = 0;

    public int iMainBuyRedDay = 0;

    public int iMainBuyRedDay5 = 0;

    public int iMainBuyRedDay10 = 0;

    /**
     * Tags 25 to 27 are floats and tags 28 to 30 ints, and fMainFlowTrend at tag 31 closes the
     * list.
     */
    public float fDDX3 = 0;

    public float fDDX5 = 0;

    public float fDDX10 = 0;

    public int iDDXRedDay = 0;

    public int iDDXRedDay5 = 0;

    public int iDDXRedDay10 = 0;

    public float fMainFlowTrend = 0;

    public HSyntInfo() {
    }

    /**
     * Copies every argument straight into its field in declaration order with no null checks, so a
     * null sCode stays null and writeTo then skips tag 2.
     */
    public HSyntInfo(int iMarket, String sCode, double dPrice, double dZdf, double dltsz, double dMainBuy, float fMainBuyRatio, float fMainSellRatio, float fDDX, float fDDY, float fDDZ, int intVol500, int intVol1000, int intVol5000, int intVol9999, int intAmt100, int intAmt200, int intAmt500, double dMainBuy3, double dMainBuy5, double dMainBuy10, int iMainBuyRedDay, int iMainBuyRedDay5, int iMainBuyRedDay10, float fDDX3, float fDDX5, float fDDX10, int iDDXRedDay, int iDDXRedDay5, int iDDXRedDay10, float fMainFlowTrend) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.dPrice = dPrice;
        this.dZdf = dZdf;
        this.dltsz = dltsz;
        this.dMainBuy = dMainBuy;
        this.fMainBuyRatio = fMainBuyRatio;
        this.fMainSellRatio = fMainSellRatio;
        this.fDDX = fDDX;
        this.fDDY = fDDY;
        this.fDDZ = fDDZ;
        this.intVol500 = intVol500;
        this.intVol1000 = intVol1000;
        this.intVol5000 = intVol5000;
        this.intVol9999 = intVol9999;
        this.intAmt100 = intAmt100;
        this.intAmt200 = intAmt200;
        this.intAmt500 = intAmt500;
        this.dMainBuy3 = dMainBuy3;
        this.dMainBuy5 = dMainBuy5;
        this.dMainBuy10 = dMainBuy10;
        this.iMainBuyRedDay = iMainBuyRedDay;
        this.iMainBuyRedDay5 = iMainBuyRedDay5;
        this.iMainBuyRedDay10 = iMainBuyRedDay10;
        this.fDDX3 = fDDX3;
        this.fDDX5 = fDDX5;
        this.fDDX10 = fDDX10;
        this.iDDXRedDay = iDDXRedDay;
        this.iDDXRedDay5 = iDDXRedDay5;
        this.iDDXRedDay10 = iDDXRedDay10;
        this.fMainFlowTrend = fMainFlowTrend;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        // This must come before the first field read; readResumePrecision at the end closes the
        // bracket, and the value it returns is stored for writeTo to reuse.
        _is_.saveResetPrecision();
        // Each optional read passes the field's current value as the default, so a tag missing
        // from the stream leaves that field as it was, 0 on a fresh instance.
        this.iMarket = (int) _is_.read(this.iMarket, 1, false);
        // Unlike the numeric reads, this one is given no default value, so whatever readString
        // returns for a missing tag 2 replaces sCode.
        this.sCode = _is_.readString(2, false);
        this.dPrice = _is_.read(this.dPrice, 3, false);
        this.dZdf = _is_.read(this.dZdf, 4, false);
        this.dltsz = _is_.read(this.dltsz, 5, false);
        this.dMainBuy = _is_.read(this.dMainBuy, 6, false);
        this.fMainBuyRatio = _is_.read(this.fMainBuyRatio, 7, false);
        this.fMainSellRatio = _is_.read(this.fMainSellRatio, 8, false);
        this.fDDX = _is_.read(this.fDDX, 9, false);
        this.fDDY = _is_.read(this.fDDY, 10, false);
        this.fDDZ = _is_.read(this.fDDZ, 11, false);
        this.intVol500 = (int) _is_.read(this.intVol500, 12, false);
        this.intVol1000 = (int) _is_.read(this.intVol1000, 13, false);
        this.intVol5000 = (int) _is_.read(this.intVol5000, 14, false);
        this.intVol9999 = (int) _is_.read(this.intVol9999, 15, false);
        this.intAmt100 = (int) _is_.read(this.intAmt100, 16, false);
        this.intAmt200 = (int) _is_.read(this.intAmt200, 17, false);
        this.intAmt500 = (int) _is_.read(this.intAmt500, 18, false);
        this.dMainBuy3 = _is_.read(this.dMainBuy3, 19, false);
        this.dMainBuy5 = _is_.read(this.dMainBuy5, 20, false);
        this.dMainBuy10 = _is_.read(this.dMainBuy10, 21, false);
        this.iMainBuyRedDay = (int) _is_.read(this.iMainBuyRedDay, 22, false);
        this.iMainBuyRedDay5 = (int) _is_.read(this.iMainBuyRedDay5, 23, false);
        this.iMainBuyRedDay10 = (int) _is_.read(this.iMainBuyRedDay10, 24, false);
        this.fDDX3 = _is_.read(this.fDDX3, 25, false);
        this.fDDX5 = _is_.read(this.fDDX5, 26, false);
        this.fDDX10 = _is_.read(this.fDDX10, 27, false);
        this.iDDXRedDay = (int) _is_.read(this.iDDXRedDay, 28, false);
        this.iDDXRedDay5 = (int) _is_.read(this.iDDXRedDay5, 29, false);
        this.iDDXRedDay10 = (int) _is_.read(this.iDDXRedDay10, 30, false);
        this.fMainFlowTrend = _is_.read(this.fMainFlowTrend, 31, false);
        // Storing the stream's precision setting here lets a later writeTo of this same object
        // apply it again.
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        // Applies the precision kept from the last readFrom, or whatever the inherited field holds
        // if this object was never read.
        _os_.savePrecision(_jce_double_precision_);
        _os_.write(this.iMarket, 1);
        // A null sCode is skipped, leaving tag 2 absent; the primitive fields are written
        // unconditionally.
        if (null != this.sCode) {
            _os_.write(this.sCode, 2);
        }
        _os_.write(this.dPrice, 3);
        _os_.write(this.dZdf, 4);
        _os_.write(this.dltsz, 5);
        _os_.write(this.dMainBuy, 6);
        _os_.write(this.fMainBuyRatio, 7);
        _os_.write(this.fMainSellRatio, 8);
        _os_.write(this.fDDX, 9);
        _os_.write(this.fDDY, 10);
        _os_.write(this.fDDZ, 11);
        _os_.write(this.intVol500, 12);
        _os_.write(this.intVol1000, 13);
        _os_.write(this.intVol5000, 14);
        _os_.write(this.intVol9999, 15);
        _os_.write(this.intAmt100, 16);
        _os_.write(this.intAmt200, 17);
        _os_.write(this.intAmt500, 18);
        _os_.write(this.dMainBuy3, 19);
        _os_.write(this.dMainBuy5, 20);
        _os_.write(this.dMainBuy10, 21);
        _os_.write(this.iMainBuyRedDay, 22);
        _os_.write(this.iMainBuyRedDay5, 23);
        _os_.write(this.iMainBuyRedDay10, 24);
        _os_.write(this.fDDX3, 25);
        _os_.write(this.fDDX5, 26);
        _os_.write(this.fDDX10, 27);
        _os_.write(this.iDDXRedDay, 28);
        _os_.write(this.iDDXRedDay5, 29);
        _os_.write(this.iDDXRedDay10, 30);
        _os_.write(this.fMainFlowTrend, 31);
        // Closes the bracket opened by savePrecision, so it has to run after the last field write
        // at tag 31.
        _os_.resumePrecision();
    }

}
