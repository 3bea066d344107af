/*
 * Builds a calculation request for a single StockInfo. Its field and tag layout otherwise matches
 * the multi-stock request: nformulaId at tag 1, the stock at tag 2, the user string at tag 3,
 * primitive fields through tag 11 and the parameter map at tag 12. A null stock, user string or
 * map is left out on write. Every tag is read back as optional, using static templates for the
 * struct and map types.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FormulaIdCalcReq extends JceStruct {

    /**
     * These templates are initialized inline, and the static block below then adds the map's
     * sample entry. That entry is in place before any readFrom uses the map template for tag 12.
     */
    public static StockInfo cache_stock = new StockInfo();
    public static int cache_emQXMode = 0;
    public static Map<String, Double> cache_mapParam = new HashMap<>();

    public int nformulaId = 0;
    public StockInfo stock = null;
    public String strUser = "";
    public short nPeriodType = 0;
    public int nRTMinStartDate = 0;
    public int nRTMinDayNum = 0;
    public int nStartDate = 0;
    public int nEndDate = 0;
    public int nKLineNum = 0;
    /**
     * Defaults to true, and emQXMode to 1, so a request from the no-argument constructor writes
     * those values under tags 10 and 11 unless they are set.
     */
    public boolean bClearFormulaData = true;
    public int emQXMode = 1;
    public Map<String, Double> mapParam = null;

    static {
        cache_mapParam.put("", 0.0d);
    }

    public FormulaIdCalcReq() {
    }

    /**
     * Arguments follow tag order 1 through 12. The stock and map references are kept as passed, so
     * later changes by the caller show up in the next writeTo.
     */
    public FormulaIdCalcReq(int nformulaId, StockInfo stock, String strUser, short nPeriodType, int nRTMinStartDate, int nRTMinDayNum, int nStartDate, int nEndDate, int nKLineNum, boolean bClearFormulaData, int emQXMode, Map<String, Double> mapParam) {
        this.nformulaId = nformulaId;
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
        this.mapParam = mapParam;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.nformulaId, 1);
        if (null != this.stock) {
            _os.write(this.stock, 2);
        }
        if (null != this.strUser) {
            _os.write(this.strUser, 3);
        }
        _os.write(this.nPeriodType, 4);
        _os.write(this.nRTMinStartDate, 5);
        _os.write(this.nRTMinDayNum, 6);
        _os.write(this.nStartDate, 7);
        _os.write(this.nEndDate, 8);
        _os.write(this.nKLineNum, 9);
        _os.write(this.bClearFormulaData, 10);
        _os.write(this.emQXMode, 11);
        if (null != this.mapParam) {
            _os.write(this.mapParam, 12);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.nformulaId = _is.read(this.nformulaId, 1, false);
        // The template tells the stream to build a StockInfo for tag 2; the cast assumes the tag
        // holds that struct.
        this.stock = (StockInfo) _is.read(cache_stock, 2, false);
        this.strUser = _is.readString(3, false);
        this.nPeriodType = _is.read(this.nPeriodType, 4, false);
        this.nRTMinStartDate = _is.read(this.nRTMinStartDate, 5, false);
        this.nRTMinDayNum = _is.read(this.nRTMinDayNum, 6, false);
        this.nStartDate = _is.read(this.nStartDate, 7, false);
        this.nEndDate = _is.read(this.nEndDate, 8, false);
        this.nKLineNum = _is.read(this.nKLineNum, 9, false);
        this.bClearFormulaData = _is.read(this.bClearFormulaData, 10, false);
        this.emQXMode = _is.read(this.emQXMode, 11, false);
        // An unchecked cast that relies on the template's String and Double entry types matching
        // what tag 12 carries.
        this.mapParam = (Map<String, Double>) _is.read(cache_mapParam, 12, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
