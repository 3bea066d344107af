/*
 * Describes a single stock with market, code, name and rise, encoded with JCE tags 0 to 3.
 * SBlockChange holds an array of these as its leading stocks, decoded through its
 * cache_vLeadStocks prototype. readFrom and writeTo keep tags and order aligned.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SStocksInfo extends JceStruct {
    public int iMarket = 0; // 市场ID
    public String sCode = ""; // 股票代码
    public String sName = ""; // 股票名字
    public float fRise = 0; // 涨幅

    public SStocksInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags start at 0 here, matching writeTo. A missing fRise stays at its previous value,
        // which is 0 for a fresh object.
        _is.saveResetPrecision();
        this.iMarket = _is.read(iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fRise = _is.read(fRise, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // fRise is a float and is written at tag 3 every time; the two strings are omitted when
        // null.
        _os.savePrecision(super._jce_double_precision_);
        _os.write(iMarket, 0);
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        if (sName != null) {
            _os.write(sName, 2);
        }
        _os.write(fRise, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Stores the arguments directly, with no range or null checks.
     */
    public SStocksInfo(int iMarket, String sCode, String sName, float fRise) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.fRise = fRise;
    }
}
