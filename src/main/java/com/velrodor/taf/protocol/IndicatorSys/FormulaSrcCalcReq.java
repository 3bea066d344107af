/*
 * Holds a formula calculation request that carries the formula source text itself instead of a
 * code, plus stock, user, period, date ranges, bar count, two flags and a map of named numeric
 * parameters, and converts it to and from JCE tagged form. Tags run 1 to 12 but differ from
 * FormulaInfoCalcReq: there is no nSet, so shared fields sit one tag lower here and mapParam takes
 * tag 12, and the two encodings are not interchangeable. Every tag is optional on read; strSrc,
 * stock, strUser and mapParam are skipped on write when null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FormulaSrcCalcReq extends JceStruct {
    public String strSrc = "";
    public StockInfo stock = null;
    public String strUser = "";
    public short nPeriodType = 0;
    public int nRTMinStartDate = 0;
    public int nRTMinDayNum = 0;
    public int nStartDate = 0;
    public int nEndDate = 0;
    public int nKLineNum = 0;
    /**
     * New instances start with bClearFormulaData true and emQXMode 1; because readFrom passes
     * current values as fallbacks, these survive a message that omits tags 10 and 11.
     */
    public boolean bClearFormulaData = true;
    public int emQXMode = 1;
    public Map<String, Double> mapParam = null;

    public FormulaSrcCalcReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.strSrc = _is.readString(1, false);
        this.stock = (StockInfo) _is.read((JceStruct)cache_stock, 2, false);
        this.strUser = _is.readString(3, false);
        this.nPeriodType = _is.read(this.nPeriodType, 4, false);
        this.nRTMinStartDate = _is.read(this.nRTMinStartDate, 5, false);
        this.nRTMinDayNum = _is.read(this.nRTMinDayNum, 6, false);
        this.nStartDate = _is.read(this.nStartDate, 7, false);
        this.nEndDate = _is.read(this.nEndDate, 8, false);
        this.nKLineNum = _is.read(this.nKLineNum, 9, false);
        this.bClearFormulaData = _is.read(this.bClearFormulaData, 10, false);
        this.emQXMode = _is.read(this.emQXMode, 11, false);
        // cache_mapParam is a prototype whose single entry gives the stream the key type String
        // and value type Double for tag 12; the unchecked cast relies on that.
        this.mapParam = (Map<String, Double>) _is.read(cache_mapParam, 12, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (null != this.strSrc) {
            _os.write(this.strSrc, 1);
        }
        if (null != this.stock) {
            _os.write((JceStruct)this.stock, 2);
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
        // Only a null map omits tag 12; an empty map is still written.
        if (null != this.mapParam) {
            _os.write(this.mapParam, 12);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    /**
     * The map and struct arguments are stored by reference, not copied.
     */
    public FormulaSrcCalcReq(String strSrc, StockInfo stock, String strUser, short nPeriodType, int nRTMinStartDate, int nRTMinDayNum, int nStartDate, int nEndDate, int nKLineNum, boolean bClearFormulaData, int emQXMode, Map<String, Double> mapParam) {
        this.strSrc = strSrc;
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
    public static StockInfo cache_stock = new StockInfo();
    public static int cache_emQXMode = 0;
    /**
     * Shared by all instances and used in readFrom only as a type template.
     */
    public static Map<String, Double> cache_mapParam = new HashMap<String, Double>();
    static {
        cache_mapParam.put("", Double.valueOf(0.0D));
    }
}
