/*
 * Holds the inputs of a formula calculation request, named by a formula code, for one stock and
 * user, with period type, date ranges, a bar count and two flags, and converts them to and from
 * the JCE tagged binary form. readFrom and writeTo use the same tags 1 to 12 in the same order, so
 * each field round-trips to itself, and renumbering a tag breaks decoding by the peer. Every tag
 * is optional on read, and each primitive read passes the field's current value as the fallback
 * used when its tag is missing.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaInfoCalcReq extends JceStruct {
    public int nSet = 0;
    public String strFormulaCode = "";
    public StockInfo stock = null;
    public String strUser = "";
    public short nPeriodType = 0;
    public int nRTMinStartDate = 0;
    public int nRTMinDayNum = 0;
    public int nStartDate = 0;
    public int nEndDate = 0;
    public int nKLineNum = 0;
    /**
     * Starts as true, so a new instance that decodes a message without tag 11 keeps true rather
     * than false.
     */
    public boolean bClearFormulaData = true;
    public int emQXMode = 1;

    public FormulaInfoCalcReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The save/reset and resume precision calls bracket all reads, and the value
        // readResumePrecision returns is kept in _jce_double_precision_ so that writeTo can hand
        // the same setting back to savePrecision.
        _is.saveResetPrecision();
        this.nSet = _is.read(this.nSet, 1, false);
        this.strFormulaCode = _is.readString(2, false);
        // cache_stock is only a prototype that tells the stream which struct type to decode at tag
        // 3; the decoded StockInfo is what lands in stock.
        this.stock = (StockInfo) _is.read((JceStruct)cache_stock, 3, false);
        this.strUser = _is.readString(4, false);
        this.nPeriodType = _is.read(this.nPeriodType, 5, false);
        this.nRTMinStartDate = _is.read(this.nRTMinStartDate, 6, false);
        this.nRTMinDayNum = _is.read(this.nRTMinDayNum, 7, false);
        this.nStartDate = _is.read(this.nStartDate, 8, false);
        this.nEndDate = _is.read(this.nEndDate, 9, false);
        this.nKLineNum = _is.read(this.nKLineNum, 10, false);
        this.bClearFormulaData = _is.read(this.bClearFormulaData, 11, false);
        this.emQXMode = _is.read(this.emQXMode, 12, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nSet, 1);
        // A null reference is skipped instead of written, so the reader finds no tag 2; the
        // primitive fields below are always written, even when zero.
        if (null != this.strFormulaCode) {
            _os.write(this.strFormulaCode, 2);
        }
        if (null != this.stock) {
            _os.write((JceStruct)this.stock, 3);
        }
        if (null != this.strUser) {
            _os.write(this.strUser, 4);
        }
        _os.write(this.nPeriodType, 5);
        _os.write(this.nRTMinStartDate, 6);
        _os.write(this.nRTMinDayNum, 7);
        _os.write(this.nStartDate, 8);
        _os.write(this.nEndDate, 9);
        _os.write(this.nKLineNum, 10);
        _os.write(this.bClearFormulaData, 11);
        _os.write(this.emQXMode, 12);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public FormulaInfoCalcReq(int nSet, String strFormulaCode, StockInfo stock, String strUser, short nPeriodType, int nRTMinStartDate, int nRTMinDayNum, int nStartDate, int nEndDate, int nKLineNum, boolean bClearFormulaData, int emQXMode) {
        this.nSet = nSet;
        this.strFormulaCode = strFormulaCode;
        this.stock = stock;
        this.strUser = strUser;
        this.nPeriodType = nPeriodType;
        this.nRTMinStartDate = nRTMinStartDate;
        this.nRTMinDayNum = nRTMinDayNum;
        this.nStartDate = nStartDate;
        this.nEndDate = nEndDate;
        this.nKLineNum = nKLineNum;
        this.bClearFormulaData = bClearFormulaData;
        this.emQXMode = emQXMode;
    }
    /**
     * Shared by all instances and used by readFrom only as a type template, so it must not be
     * filled with request data.
     */
    public static StockInfo cache_stock = new StockInfo();
    public static int cache_emQXMode = 0;
}
