/*
 * Holds a market number and a stock code in a JCE struct at tags 0 and 1. It has the same wire
 * shape as StockList, an int then a string, under its own field names.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * struct StockParam
 * {
 * 0 optional int iMarket      = 0;
 * 1 optional string sStockCode   = "";
 * };
 */
public final class StockParam extends JceStruct {

    public int iMarket = 0;
    public String sStockCode = "";

    public StockParam() {
    }

    public StockParam(int iMarket, String sStockCode) {
        this.iMarket = iMarket;
        this.sStockCode = sStockCode;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // A missing tag 0 keeps iMarket at its current value, which is 0 on a fresh instance.
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sStockCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iMarket, 0);
        // A null sStockCode is skipped, leaving tag 1 absent, while iMarket is written every time.
        if (this.sStockCode != null) {
            _os.write(this.sStockCode, 1);
        }
        _os.resumePrecision();
    }
}
