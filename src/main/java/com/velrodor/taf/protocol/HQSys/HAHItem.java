/*
 * One quote record of ten fields, tagged 0 through 9 in declaration order, read from and written
 * to the Jce stream. The numeric fields are always written, and the two strings only when
 * non-null. readFrom and writeTo list the tags in the same order, so any new field needs one tag
 * used the same way in both methods.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAHItem extends JceStruct {
    /**
     * Each field's declared type (short, String, double or int) decides which read and write
     * overload the stream calls for it. Changing a type therefore changes the overload that
     * handles that tag on both sides.
     */
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double fNowPrice = 0.0d;
    public double fChg = 0.0d;
    public double fCurMarketValue = 0.0d;
    public double fTurnoverRate = 0.0d;
    public int iTotalHand = 0;
    public short shtOwnIndustry = 0;
    public double dChangeValue = 0.0d;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The precision reset comes before tag 0 is read and readResumePrecision after tag 9. The
        // value it returns is kept for writeTo.
        jceInputStream.saveResetPrecision();
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        this.fNowPrice = jceInputStream.read(this.fNowPrice, 3, false);
        this.fChg = jceInputStream.read(this.fChg, 4, false);
        this.fCurMarketValue = jceInputStream.read(this.fCurMarketValue, 5, false);
        this.fTurnoverRate = jceInputStream.read(this.fTurnoverRate, 6, false);
        this.iTotalHand = jceInputStream.read(this.iTotalHand, 7, false);
        this.shtOwnIndustry = jceInputStream.read(this.shtOwnIndustry, 8, false);
        this.dChangeValue = jceInputStream.read(this.dChangeValue, 9, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        // Worked case: a default HAHItem writes tag 0, then tags 1 and 2 with their initial
        // strings, then tags 3 to 9 as zeros. Only setting sCode or sName to null drops those
        // tags.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 2);
        }
        jceOutputStream.write(this.fNowPrice, 3);
        jceOutputStream.write(this.fChg, 4);
        jceOutputStream.write(this.fCurMarketValue, 5);
        jceOutputStream.write(this.fTurnoverRate, 6);
        jceOutputStream.write(this.iTotalHand, 7);
        jceOutputStream.write(this.shtOwnIndustry, 8);
        jceOutputStream.write(this.dChangeValue, 9);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HAHItem() {
    }

    /**
     * The arguments map one to one onto the fields, in tag order 0 to 9.
     */
    public HAHItem(short market, String code, String name, double nowPrice, double chg, double curMarketValue, double turnoverRate, int totalHand, short ownIndustry, double changeValue) {
        this.shtMarket = market;
        this.sCode = code;
        this.sName = name;
        this.fNowPrice = nowPrice;
        this.fChg = chg;
        this.fCurMarketValue = curMarketValue;
        this.fTurnoverRate = turnoverRate;
        this.iTotalHand = totalHand;
        this.shtOwnIndustry = ownIndustry;
        this.dChangeValue = changeValue;
    }
}
