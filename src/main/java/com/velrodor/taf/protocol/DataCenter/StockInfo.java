/*
 * Carries one stock's record of twenty tagged fields and converts it to and from the JCE tagged
 * binary form. The record holds identity strings, relation text and strength, market, index and
 * change values, add and remove dates, a nested SimHqData, an int tag list and an int-to-string
 * tag map. readFrom and writeTo use the tag numbers 0 to 19 from the struct listing above, so both
 * ends of the wire must agree on them. The static cache_ prototypes tell the input stream which
 * element and value types to build for tags 16 to 18.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * struct StockInfo
 * {
 * 0 optional string    sStockUniCode        = "";
 * 1 optional string    sStockCode        = "";
 * 2 optional string     sName           = "";
 * 3 optional string    sRelaDesc        = "";
 * 4 optional string    sRelaTag         = "";
 * 5 optional int        iRelaStrength    = 0;
 * 6 optional string    sLeadingTemperament  = "";
 * 7 optional string    sEditor           = "";
 * 8 optional string    sCreateTime        = "";
 * 9 optional string    sUpdateTime        = "";
 * 10 optional   int         iMarket         = 0;
 * 11 optional   double         fHotIndex         = 0;
 * 12 optional   double         fChgRatio    = 0;
 * 13 optional string    sStkAddDate        = ""; //成分股添加日期
 * 14 optional string    sStkRemoveDate    = ""; //成分股移除日期
 * 15 optional double    fRelaCode     = 0;
 * 16 optional SimHqData    stSimHq     = null;
 * 17 optional vector<int>   vTagList     = null;
 * 18 optional map<int,string> stTag     = null;
 * 19 optional int         iMarketLeading    = 0;
 * };
 */
public final class StockInfo extends JceStruct {

    public String sStockUniCode = "";
    public String sStockCode = "";
    public String sName = "";
    public String sRelaDesc = "";
    public String sRelaTag = "";
    public int iRelaStrength = 0;
    public String sLeadingTemperament = "";
    public String sEditor = "";
    public String sCreateTime = "";
    public String sUpdateTime = "";
    public int iMarket = 0;
    public double fHotIndex = 0;
    public double fChgRatio = 0;
    public String sStkAddDate = "";
    public String sStkRemoveDate = "";
    public double fRelaCode = 0;
    /**
     * Nested struct at tag 16; when it is null, writeTo leaves tag 16 out.
     */
    public SimHqData stSimHq = null;
    public int[] vTagList = null;
    public Map<Integer, String> stTag = null;
    public int iMarketLeading = 0;

    public StockInfo() {
    }

    /**
     * Assigns every argument as given, with no copies, so the vTagList array and the stTag map
     * stay shared with the caller and later changes on either side show up in the other.
     */
    public StockInfo(String sStockUniCode, String sStockCode, String sName, String sRelaDesc, String sRelaTag, int iRelaStrength, String sLeadingTemperament, String sEditor, String sCreateTime, String sUpdateTime, int iMarket, double fHotIndex, double fChgRatio, String sStkAddDate, String sStkRemoveDate, double fRelaCode, SimHqData stSimHq, int[] vTagList, Map<Integer, String> stTag, int iMarketLeading) {
        this.sStockUniCode = sStockUniCode;
        this.sStockCode = sStockCode;
        this.sName = sName;
        this.sRelaDesc = sRelaDesc;
        this.sRelaTag = sRelaTag;
        this.iRelaStrength = iRelaStrength;
        this.sLeadingTemperament = sLeadingTemperament;
        this.sEditor = sEditor;
        this.sCreateTime = sCreateTime;
        this.sUpdateTime = sUpdateTime;
        this.iMarket = iMarket;
        this.fHotIndex = fHotIndex;
        this.fChgRatio = fChgRatio;
        this.sStkAddDate = sStkAddDate;
        this.sStkRemoveDate = sStkRemoveDate;
        this.fRelaCode = fRelaCode;
        this.stSimHq = stSimHq;
        this.vTagList = vTagList;
        this.stTag = stTag;
        this.iMarketLeading = iMarketLeading;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Opens a precision bracket on the stream. The value returned by readResumePrecision at
        // the end is kept in _jce_double_precision_ so that writeTo can reapply the same setting
        // when this struct is written back.
        _is.saveResetPrecision();
        this.sStockUniCode = _is.readString(0, false);
        this.sStockCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.sRelaDesc = _is.readString(3, false);
        this.sRelaTag = _is.readString(4, false);
        // Numeric reads pass the current field value as the fallback, so when tag 5 is absent
        // iRelaStrength keeps what it held before, which is 0 on a new instance.
        this.iRelaStrength = _is.read(this.iRelaStrength, 5, false);
        this.sLeadingTemperament = _is.readString(6, false);
        this.sEditor = _is.readString(7, false);
        this.sCreateTime = _is.readString(8, false);
        this.sUpdateTime = _is.readString(9, false);
        this.iMarket = _is.read(this.iMarket, 10, false);
        this.fHotIndex = _is.read(this.fHotIndex, 11, false);
        this.fChgRatio = _is.read(this.fChgRatio, 12, false);
        this.sStkAddDate = _is.readString(13, false);
        this.sStkRemoveDate = _is.readString(14, false);
        this.fRelaCode = _is.read(this.fRelaCode, 15, false);
        // The cached SimHqData is passed only as a type prototype; the cast is needed because this
        // read overload returns the general struct type.
        this.stSimHq = (SimHqData) _is.read(cache_stSimHq, 16, false);
        // The one-element cache_vTagList tells the stream to decode tag 17 as an int array.
        this.vTagList = _is.read(cache_vTagList, 17, false);
        // The key and value types come from the single entry placed in cache_stTag by the static
        // block.
        this.stTag = (Map<Integer, String>) _is.read(cache_stTag, 18, false);
        this.iMarketLeading = _is.read(this.iMarketLeading, 19, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reapplies the precision value captured by readFrom before any field is written;
        // resumePrecision at the end closes the bracket.
        _os.savePrecision(this._jce_double_precision_);
        // A null string or object field is skipped, so its tag is simply absent from the output.
        // The int and double fields have no null state and are written every time.
        if (this.sStockUniCode != null) {
            _os.write(this.sStockUniCode, 0);
        }
        if (this.sStockCode != null) {
            _os.write(this.sStockCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        if (this.sRelaDesc != null) {
            _os.write(this.sRelaDesc, 3);
        }
        if (this.sRelaTag != null) {
            _os.write(this.sRelaTag, 4);
        }
        _os.write(this.iRelaStrength, 5);
        if (this.sLeadingTemperament != null) {
            _os.write(this.sLeadingTemperament, 6);
        }
        if (this.sEditor != null) {
            _os.write(this.sEditor, 7);
        }
        if (this.sCreateTime != null) {
            _os.write(this.sCreateTime, 8);
        }
        if (this.sUpdateTime != null) {
            _os.write(this.sUpdateTime, 9);
        }
        _os.write(this.iMarket, 10);
        _os.write(this.fHotIndex, 11);
        _os.write(this.fChgRatio, 12);
        if (this.sStkAddDate != null) {
            _os.write(this.sStkAddDate, 13);
        }
        if (this.sStkRemoveDate != null) {
            _os.write(this.sStkRemoveDate, 14);
        }
        _os.write(this.fRelaCode, 15);
        if (this.stSimHq != null) {
            _os.write(this.stSimHq, 16);
        }
        if (this.vTagList != null) {
            _os.write(this.vTagList, 17);
        }
        if (this.stTag != null) {
            _os.write(this.stTag, 18);
        }
        _os.write(this.iMarketLeading, 19);
        _os.resumePrecision();
    }


    /**
     * Prototype instances used only by readFrom to tell the stream which types to build. They are
     * static, so every StockInfo reads through the same objects.
     */
    public static SimHqData cache_stSimHq = new SimHqData();

    public static int[] cache_vTagList = new int[1];

    public static Map<Integer, String> cache_stTag = null;

    static {
        // Puts one element or entry into each container prototype so the stream can see its type:
        // a single 0 in the int array, and a single Integer-to-String entry in the map.
        int _i0 = 0;
        cache_vTagList[_i0] = 0;
        cache_stTag = new HashMap<Integer, String>();
        Integer _k0 = 0;
        String _v0 = "";
        cache_stTag.put(_k0, _v0);
    }
}
