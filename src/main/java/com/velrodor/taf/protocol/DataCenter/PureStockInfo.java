/*
 * Moves a stock's code, name, market and two double metrics through a JCE stream under tags 0 to
 * 4. readFrom and writeTo must keep the same tag for each field for a round trip to work. The
 * precision calls around both methods leave their result in the inherited _jce_double_precision_
 * field, and writeTo hands that field back to the output stream before the doubles are written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 纯个股信息
 */

public final class PureStockInfo extends JceStruct {

    public String sStockCode = "";//股票代码
    public String sName = "";
    public int iMarket = 0;//市场代码
    public double fHotIndex = 0;//个股强势度
    public double fChgRatio = 0;//个股涨幅

    public PureStockInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        sStockCode = _is.readString(0, false);
        sName = _is.readString(1, false);
        iMarket = _is.read(iMarket, 2, false);
        fHotIndex = _is.read(fHotIndex, 3, false);
        fChgRatio = _is.read(fChgRatio, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != sStockCode) {
            _os.write(sStockCode, 0);
        }
        if (null != sName) {
            _os.write(sName, 1);
        }
        _os.write(iMarket, 2);
        // Both doubles are written unconditionally, so a value of 0 still produces tags 3 and 4.
        _os.write(fHotIndex, 3);
        _os.write(fChgRatio, 4);
        _os.resumePrecision();
    }


    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Assigns all five fields directly; the strings may be null, in which case writeTo skips tags
     * 0 and 1.
     */
    public PureStockInfo(String sStockCode, String sName, int iMarket, double fHotIndex, double fChgRatio) {
        this.sStockCode = sStockCode;
        this.sName = sName;
        this.iMarket = iMarket;
        this.fHotIndex = fHotIndex;
        this.fChgRatio = fChgRatio;
    }

}
