/*
 * Holds one quote snapshot (market, code, name, time, previous close, open, high, low, latest
 * price, percent change and trading status) and encodes it with JCE tags 1 to 11. The prices are
 * doubles, unlike the float rise fields in SBlockChange, so they pass through encoding at double
 * width. SPushQtRec uses this class as the value type of its map. The reading and writing order of
 * tags must stay in step.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQtRec extends JceStruct {
    public int iMarket = 0; // 市场ID
    public String sCode = ""; // 股票代码
    public String sName = ""; // 股票名称
    public int iTime = 0; // 最新时间
    public double fPreClose = 0; // 昨收价
    public double fOpen = 0; // 开盘价
    public double fHigh = 0; // 最高价
    public double fLow = 0; // 最低价
    public double fPrice = 0; // 最新价
    public double fPercent = 0; // 涨跌幅
    public String sStatus = ""; // 交易状态

    public SQtRec() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each optional read passes the field's current value as the fallback, so a price missing
        // from the stream stays at zero for a new object. A zero price therefore cannot be told
        // apart from an absent one.
        _is.saveResetPrecision();
        this.iMarket = _is.read(iMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.iTime = _is.read(iTime, 4, false);
        this.fPreClose = _is.read(fPreClose, 5, false);
        this.fOpen = _is.read(fOpen, 6, false);
        this.fHigh = _is.read(fHigh, 7, false);
        this.fLow = _is.read(fLow, 8, false);
        this.fPrice = _is.read(fPrice, 9, false);
        this.fPercent = _is.read(fPercent, 10, false);
        this.sStatus = _is.readString(11, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The doubles are written with the precision value saved from the last read. The six price
        // fields are always written, while null strings are dropped.
        _os.savePrecision(super._jce_double_precision_);
        _os.write(iMarket, 1);
        if (sCode != null) {
            _os.write(sCode, 2);
        }
        if (sName != null) {
            _os.write(sName, 3);
        }
        _os.write(iTime, 4);
        _os.write(fPreClose, 5);
        _os.write(fOpen, 6);
        _os.write(fHigh, 7);
        _os.write(fLow, 8);
        _os.write(fPrice, 9);
        _os.write(fPercent, 10);
        if (sStatus != null) {
            _os.write(sStatus, 11);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Assigns arguments as given with no cross-checks, so fHigh below fLow, or a percent that does
     * not fit fPrice and fPreClose, is stored unchanged.
     */
    public SQtRec(int iMarket, String sCode, String sName, int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, double fPercent, String sStatus) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fPrice = fPrice;
        this.fPercent = fPercent;
        this.sStatus = sStatus;
    }
}
