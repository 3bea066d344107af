/*
 * Describes a change event for a block given by market and code, and converts it to and from the
 * JCE tagged stream under tags 1 to 15. Besides date, time and a timestamp, it holds five float
 * values, a name, a text field and an array of lead stocks. The array is read through a
 * one-element static template whose element is filled in a static initializer. readFrom and
 * writeTo keep the same tag for every field, and writeTo skips strings and the array when they are
 * null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SBlockChange extends JceStruct {
    public static int cache_eType;
    /**
     * Shared by every instance and passed to the reader only as a template; its single slot is
     * filled once, when the class loads.
     */
    public static com.velrodor.taf.protocol.IC.SStocksInfo[] cache_vLeadStocks = new com.velrodor.taf.protocol.IC.SStocksInfo[1];
    public float fPre30MinRise = 0.0f;
    public float fPre5MinRise = 0.0f;
    public float fRise = 0.0f;
    public float fRiseSpeed = 0.0f;
    public float fRiseSpeed30 = 0.0f;
    public int iBlockType = 0;
    public int iDate = 0;
    public int iTime = 0;
    public int eType = 0;
    public long lTimestamp = 0;
    public String sCode = "";
    public String sCopywriting = "";
    public String sName = "";
    public short shtMarket = 0;
    public com.velrodor.taf.protocol.IC.SStocksInfo[] vLeadStocks = null;

    static {
        // Without this line, the template's only slot would be null.
        cache_vLeadStocks[0] = new com.velrodor.taf.protocol.IC.SStocksInfo();
    }

    public SBlockChange() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.iTime = _is.read(this.iTime, 3, false);
        this.eType = _is.read(this.eType, 4, false);
        // Tags 5 to 9 hold five float values, and their order here must match writeTo: tag 5 is
        // fRiseSpeed, while fRiseSpeed30 sits at tag 9.
        this.fRiseSpeed = _is.read(this.fRiseSpeed, 5, false);
        this.fRise = _is.read(this.fRise, 6, false);
        this.fPre5MinRise = _is.read(this.fPre5MinRise, 7, false);
        this.fPre30MinRise = _is.read(this.fPre30MinRise, 8, false);
        this.fRiseSpeed30 = _is.read(this.fRiseSpeed30, 9, false);
        this.sName = _is.readString(10, false);
        // The cast result replaces vLeadStocks, which starts null.
        this.vLeadStocks = (com.velrodor.taf.protocol.IC.SStocksInfo[]) _is.read(cache_vLeadStocks, 11, false);
        this.iBlockType = _is.read(this.iBlockType, 12, false);
        this.iDate = _is.read(this.iDate, 13, false);
        this.lTimestamp = _is.read(this.lTimestamp, 14, false);
        this.sCopywriting = _is.readString(15, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        _os.write(this.iTime, 3);
        _os.write(this.eType, 4);
        _os.write(this.fRiseSpeed, 5);
        _os.write(this.fRise, 6);
        _os.write(this.fPre5MinRise, 7);
        _os.write(this.fPre30MinRise, 8);
        _os.write(this.fRiseSpeed30, 9);
        if (this.sName != null) {
            _os.write(this.sName, 10);
        }
        // A null array writes nothing at tag 11. Unlike the strings, vLeadStocks starts null, so a
        // default-constructed object leaves this tag out.
        if (this.vLeadStocks != null) {
            _os.write(this.vLeadStocks, 11);
        }
        _os.write(this.iBlockType, 12);
        _os.write(this.iDate, 13);
        _os.write(this.lTimestamp, 14);
        if (this.sCopywriting != null) {
            _os.write(this.sCopywriting, 15);
        }
        _os.resumePrecision();
    }

    /**
     * Arguments follow tag order, 1 through 15.
     */
    public SBlockChange(short shtMarket, String sCode, int iTime, int eType, float fRiseSpeed, float fRise, float fPre5MinRise, float fPre30MinRise, float fRiseSpeed30, String sName, com.velrodor.taf.protocol.IC.SStocksInfo[] vLeadStocks, int iBlockType, int iDate, long lTimestamp, String sCopywriting) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iTime = iTime;
        this.eType = eType;
        this.fRiseSpeed = fRiseSpeed;
        this.fRise = fRise;
        this.fPre5MinRise = fPre5MinRise;
        this.fPre30MinRise = fPre30MinRise;
        this.fRiseSpeed30 = fRiseSpeed30;
        this.sName = sName;
        this.vLeadStocks = vLeadStocks;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.lTimestamp = lTimestamp;
        this.sCopywriting = sCopywriting;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
