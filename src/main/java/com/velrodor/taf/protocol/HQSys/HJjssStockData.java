/*
 * Carries one stock entry (market, code, name, price, date and two int codes) to and from a tagged
 * JCE stream. readFrom and writeTo use the same tag for each field, 1 through 7 in declaration
 * order. Both wrap their field work in the stream's precision calls, keeping the inherited
 * precision value between a decode and a later encode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJjssStockData extends JceStruct {
    public static int cache_eBlockType;
    public static int cache_eType;
    public short shtMarket;
    public String sCode;
    public String sName;
    public double dPrice;
    public long lDate;
    public int eType;
    public int eBlockType;

    public HJjssStockData() {
        this.shtMarket = 0;
        this.sCode = "";
        this.sName = "";
        this.dPrice = 0.0d;
        this.lDate = 0;
        this.eType = 0;
        // eBlockType starts at 999 while every other number starts at 0, and readFrom passes this
        // current value into the read for tag 7.
        this.eBlockType = 999;
    }

    public HJjssStockData(short shtMarket, String sCode, String sName, double dPrice, long lDate, int eType, int eBlockType) {
        this.shtMarket = 0;
        this.sCode = "";
        this.sName = "";
        this.dPrice = 0.0d;
        this.lDate = 0;
        this.eType = 0;
        // The defaults are set first and then overwritten by the arguments, so the finished object
        // holds exactly the arguments given.
        this.eBlockType = 999;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dPrice = dPrice;
        this.lDate = lDate;
        this.eType = eType;
        this.eBlockType = eBlockType;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        // saveResetPrecision must come before the first field read and readResumePrecision after
        // the last, because the value it returns is kept in _jce_double_precision_ for writeTo to
        // hand back to savePrecision.
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.dPrice = _is.read(this.dPrice, 4, false);
        this.lDate = _is.read(this.lDate, 5, false);
        this.eType = _is.read(this.eType, 6, false);
        this.eBlockType = _is.read(this.eBlockType, 7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        // A null code or name is left out entirely rather than written under tag 2 or 3.
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        if (this.sName != null) {
            _os.write(this.sName, 3);
        }
        _os.write(this.dPrice, 4);
        _os.write(this.lDate, 5);
        _os.write(this.eType, 6);
        _os.write(this.eBlockType, 7);
        _os.resumePrecision();
    }
}
