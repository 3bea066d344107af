/*
 * Builds a calculation request from the int nformulaId, an array of StockInfo, a user string, a
 * short period value, six further ints, a boolean and a map of named double parameters. writeTo
 * emits tags 1 to 12 in field order. The primitive fields are always written, and the array,
 * string and map only when they are non-null. readFrom reads the same twelve tags back as
 * optional. Static cache objects give the stream the struct and map entry types it needs to
 * rebuild tags 2 and 12.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FormulaIdAndStocksCalcReq extends JceStruct {

    public static StockInfo[] cache_vStock;
    public static int cache_emQXMode;
    public static Map<String, Double> cache_mapParam;

    public int nformulaId = 0;
    public StockInfo[] vStock = null;
    public String strUser = "";
    public short nPeriodType = 0;
    public int nRTMinStartDate = 0;
    public int nRTMinDayNum = 0;
    public int nStartDate = 0;
    public int nEndDate = 0;
    public int nKLineNum = 0;
    /**
     * Defaults to true, so a request built with the no-argument constructor sends true under tag
     * 10 unless the field is changed.
     */
    public boolean bClearFormulaData = true;
    /**
     * Defaults to 1 while the static cache_emQXMode is 0. It is this instance default that is
     * written under tag 11, and that remains on a new instance if tag 11 is absent on read.
     */
    public int emQXMode = 1;
    public Map<String, Double> mapParam = null;

    static {
        cache_vStock = new StockInfo[1];
        cache_vStock[0] = new StockInfo();

        cache_emQXMode = 0;

        // The map template holds one sample entry, so the stream can learn the String key type and
        // the Double value type when rebuilding tag 12.
        cache_mapParam = new HashMap<>();
        cache_mapParam.put("", 0.0d);
    }

    public FormulaIdAndStocksCalcReq() {
    }

    public FormulaIdAndStocksCalcReq(int nformulaId, StockInfo[] vStock, String strUser, short nPeriodType,
            int nRTMinStartDate, int nRTMinDayNum, int nStartDate, int nEndDate, int nKLineNum,
            boolean bClearFormulaData, int emQXMode, Map<String, Double> mapParam) {
        this.nformulaId = nformulaId;
        // Keeps the caller's array and map references as passed, so changes the caller makes to
        // them later show up in the next writeTo.
        this.vStock = vStock;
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
        if (null != this.vStock) {
            _os.write(this.vStock, 2);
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
        // The one-element array template tells the stream to build StockInfo elements for tag 2;
        // the cast assumes the tag holds such an array.
        this.vStock = (StockInfo[]) _is.read(cache_vStock, 2, false);
        this.strUser = _is.readString(3, false);
        this.nPeriodType = _is.read(this.nPeriodType, 4, false);
        this.nRTMinStartDate = _is.read(this.nRTMinStartDate, 5, false);
        this.nRTMinDayNum = _is.read(this.nRTMinDayNum, 6, false);
        this.nStartDate = _is.read(this.nStartDate, 7, false);
        this.nEndDate = _is.read(this.nEndDate, 8, false);
        this.nKLineNum = _is.read(this.nKLineNum, 9, false);
        this.bClearFormulaData = _is.read(this.bClearFormulaData, 10, false);
        this.emQXMode = _is.read(this.emQXMode, 11, false);
        // The cast is unchecked and relies on the template's String and Double entry types
        // matching what tag 12 carries.
        this.mapParam = (Map<String, Double>) _is.read(cache_mapParam, 12, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
