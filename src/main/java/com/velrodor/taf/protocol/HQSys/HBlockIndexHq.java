/*
 * Holds a block index quote: the market, code, name, now and close prices of a head entry, member
 * counts, market values, an up-day count, 3/5/10-day changes and a lead value, at tags 0 to 16.
 * readFrom and writeTo cover the same 17 tags in the same order, wrapped in a precision
 * save/resume pair. The two strings are written only when non-null, and every numeric field is
 * always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBlockIndexHq extends JceStruct {
    /**
     * The d-prefixed fields and fHeadNow/fHeadClose are all doubles, so each goes through the
     * double read and write overloads.
     */
    public double d10DayChg;
    public double d3DayChg;
    public double d5DayChg;
    public double dCirculationMarketValue;
    public double dLead;
    public double dTotalMarketValue;
    public double fHeadClose;
    public double fHeadNow;
    public int iDownNum;
    public int iEqualNum;
    public int iStockNum;
    public int iUpNDay;
    public int iUpNum;
    public int iZTNum;
    public String sHeadCode;
    public String sHeadName;
    /**
     * sHeadMarket is a short despite its s prefix, and it is read and written as a short at tag 0.
     */
    public short sHeadMarket;

    /**
     * The defaults are zero for all numbers and empty strings for sHeadCode and sHeadName, so a
     * fresh object writes every tag, including 1 and 2.
     */
    public HBlockIndexHq() {
        this.sHeadMarket = (short) 0;
        this.sHeadCode = "";
        this.sHeadName = "";
        this.fHeadNow = 0.0d;
        this.fHeadClose = 0.0d;
        this.iStockNum = 0;
        this.iEqualNum = 0;
        this.iZTNum = 0;
        this.iUpNum = 0;
        this.iDownNum = 0;
        this.dTotalMarketValue = 0.0d;
        this.dCirculationMarketValue = 0.0d;
        this.iUpNDay = 0;
        this.d3DayChg = 0.0d;
        this.d5DayChg = 0.0d;
        this.d10DayChg = 0.0d;
        this.dLead = 0.0d;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Opens the precision bracket; it must precede the first read so that readResumePrecision
        // can restore the stream and record the value.
        jceInputStream.saveResetPrecision();
        this.sHeadMarket = jceInputStream.read(this.sHeadMarket, 0, false);
        // String tags use readString rather than the template-based read, since no cache object is
        // needed for a plain string.
        this.sHeadCode = jceInputStream.readString(1, false);
        this.sHeadName = jceInputStream.readString(2, false);
        this.fHeadNow = jceInputStream.read(this.fHeadNow, 3, false);
        this.fHeadClose = jceInputStream.read(this.fHeadClose, 4, false);
        this.iStockNum = jceInputStream.read(this.iStockNum, 5, false);
        // The count fields come off the wire as iStockNum, iEqualNum, iZTNum, iUpNum, iDownNum at
        // tags 5 to 9. Reordering these lines without renumbering tags would still decode
        // correctly, but changing a tag number breaks compatibility with existing peers.
        this.iEqualNum = jceInputStream.read(this.iEqualNum, 6, false);
        this.iZTNum = jceInputStream.read(this.iZTNum, 7, false);
        this.iUpNum = jceInputStream.read(this.iUpNum, 8, false);
        this.iDownNum = jceInputStream.read(this.iDownNum, 9, false);
        this.dTotalMarketValue = jceInputStream.read(this.dTotalMarketValue, 10, false);
        this.dCirculationMarketValue = jceInputStream.read(this.dCirculationMarketValue, 11, false);
        this.iUpNDay = jceInputStream.read(this.iUpNDay, 12, false);
        this.d3DayChg = jceInputStream.read(this.d3DayChg, 13, false);
        this.d5DayChg = jceInputStream.read(this.d5DayChg, 14, false);
        this.d10DayChg = jceInputStream.read(this.d10DayChg, 15, false);
        this.dLead = jceInputStream.read(this.dLead, 16, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // The short is always written, so a zero market value still appears at tag 0.
        jceOutputStream.write(this.sHeadMarket, 0);
        if (this.sHeadCode != null) {
            jceOutputStream.write(this.sHeadCode, 1);
        }
        if (this.sHeadName != null) {
            jceOutputStream.write(this.sHeadName, 2);
        }
        // From here to tag 16 every field is a primitive with no null check, so the output always
        // contains tags 3 to 16.
        jceOutputStream.write(this.fHeadNow, 3);
        jceOutputStream.write(this.fHeadClose, 4);
        jceOutputStream.write(this.iStockNum, 5);
        jceOutputStream.write(this.iEqualNum, 6);
        jceOutputStream.write(this.iZTNum, 7);
        jceOutputStream.write(this.iUpNum, 8);
        jceOutputStream.write(this.iDownNum, 9);
        jceOutputStream.write(this.dTotalMarketValue, 10);
        jceOutputStream.write(this.dCirculationMarketValue, 11);
        jceOutputStream.write(this.iUpNDay, 12);
        jceOutputStream.write(this.d3DayChg, 13);
        jceOutputStream.write(this.d5DayChg, 14);
        jceOutputStream.write(this.d10DayChg, 15);
        jceOutputStream.write(this.dLead, 16);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * All 17 arguments overwrite the preceding defaults. Passing null for either string makes
     * writeTo omit that tag.
     */
    public HBlockIndexHq(short sHeadMarket, String sHeadCode, String sHeadName, double fHeadNow, double fHeadClose, int iStockNum, int iEqualNum, int iZTNum, int iUpNum, int iDownNum, double dTotalMarketValue, double dCirculationMarketValue, int iUpNDay, double d3DayChg, double d5DayChg, double d10DayChg, double dLead) {
        this.sHeadMarket = (short) 0;
        this.sHeadCode = "";
        this.sHeadName = "";
        this.fHeadNow = 0.0d;
        this.fHeadClose = 0.0d;
        this.iStockNum = 0;
        this.iEqualNum = 0;
        this.iZTNum = 0;
        this.iUpNum = 0;
        this.iDownNum = 0;
        this.dTotalMarketValue = 0.0d;
        this.dCirculationMarketValue = 0.0d;
        this.iUpNDay = 0;
        this.d3DayChg = 0.0d;
        this.d5DayChg = 0.0d;
        this.d10DayChg = 0.0d;
        this.dLead = 0.0d;
        // The string arguments are stored as given; a null here bypasses the empty-string default
        // set just above.
        this.sHeadMarket = sHeadMarket;
        this.sHeadCode = sHeadCode;
        this.sHeadName = sHeadName;
        this.fHeadNow = fHeadNow;
        this.fHeadClose = fHeadClose;
        this.iStockNum = iStockNum;
        this.iEqualNum = iEqualNum;
        this.iZTNum = iZTNum;
        this.iUpNum = iUpNum;
        this.iDownNum = iDownNum;
        this.dTotalMarketValue = dTotalMarketValue;
        this.dCirculationMarketValue = dCirculationMarketValue;
        this.iUpNDay = iUpNDay;
        this.d3DayChg = d3DayChg;
        this.d5DayChg = d5DayChg;
        this.d10DayChg = d10DayChg;
        this.dLead = dLead;
    }
}
