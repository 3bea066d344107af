/*
 * Describes one item by market, code, name, time, block type, date and eType, and converts it to
 * and from the tagged JCE stream. Its tags start at 0 and run to 6, in the same order in readFrom,
 * writeTo and the constructor. Both strings are skipped on write when null, while the five int
 * fields are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SLeadBlkInfo extends JceStruct {
    public static int cache_eType;
    public int iBlockType = 0;
    public int iDate = 0;
    public int iMarket = 0;
    public int iTime = 0;
    public int eType = 0;
    public String sCode = "";
    public String sName = "";

    public SLeadBlkInfo() {
    }

    /**
     * Parameter order is the tag order: iMarket 0, sCode 1, sName 2, iTime 3, iBlockType 4, iDate
     * 5, eType 6.
     */
    public SLeadBlkInfo(int iMarket, String sCode, String sName, int iTime, int iBlockType, int iDate, int eType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.eType = eType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Any tag number changed here must also change in writeTo; otherwise values written under
        // one tag would be read into a different field.
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.iTime = _is.read(this.iTime, 3, false);
        this.iBlockType = _is.read(this.iBlockType, 4, false);
        this.iDate = _is.read(this.iDate, 5, false);
        this.eType = _is.read(this.eType, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.iTime, 3);
        _os.write(this.iBlockType, 4);
        _os.write(this.iDate, 5);
        _os.write(this.eType, 6);
        _os.resumePrecision();
    }
}
