/*
 * Carries one formula definition made of strings, ints, booleans and an int array, and maps each
 * field to a fixed tag from 1 to 33 in the JceStruct tagged stream. readFrom and writeTo walk the
 * fields in the same ascending tag order. Strings and the array are written only when non-null,
 * while ints and booleans are written every time. Both methods wrap their work in the precision
 * save-and-restore pair, and the captured setting passes through the inherited
 * _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TdxFormulaInfo extends JceStruct {
    /**
     * The field order follows the tag order: id is tag 1 and each later field takes the next tag,
     * except that tag 24 is skipped before sUserTag.
     */
    public int id;
    public String sCode;
    public String sName;
    public String sContent;
    public String sParam;
    public String sDescription;
    public String sPwd;
    public int iLevel;
    public int iDrawMode;
    public String sExpireDate;
    public int iGroupId;
    public int iSet;
    public String sAuthor;
    public String sUpdateTime;
    public int ePeriodType;
    public int iBeginCalcHM;
    public int iEndCalcHM;
    public int nRTMinStartDate;
    public int nRTMinDayNum;
    public int iKLineNum;
    public int iStartKLineDate;
    public int iEndKLineDate;
    public int iRequireOutputNum;
    public String sUserTag;
    /**
     * bSystem and bSignal are the only booleans that both constructors set to true; bStockPool,
     * bDrawLine and bFactor start false.
     */
    public boolean bSystem;
    public boolean bSignal;
    public String sSignalIndexList;
    /**
     * This array is decoded under tag 29 using cache_vecEmQXMode as the type template. It is null
     * by default, and writeTo then omits it.
     */
    public int[] vecEmQXMode;
    public boolean bStockPool;
    public boolean bDrawLine;
    public boolean bFactor;
    public int eCategory;
    /**
     * The cache_ statics are shared by every instance. Of these, readFrom passes only
     * cache_vecEmQXMode to the stream, while ePeriodType and eCategory are read as plain ints.
     */
    public static int cache_ePeriodType = 0;
    public static int[] cache_vecEmQXMode = new int[1];
    public static int cache_eCategory = 0;

    /**
     * Strings start as empty rather than null, so a default-constructed object writes every string
     * tag; only vecEmQXMode starts null.
     */
    public TdxFormulaInfo() {
        this.id = 0;
        this.sCode = "";
        this.sName = "";
        this.sContent = "";
        this.sParam = "";
        this.sDescription = "";
        this.sPwd = "";
        this.iLevel = 0;
        this.iDrawMode = 0;
        this.sExpireDate = "";
        this.iGroupId = 0;
        this.iSet = 0;
        this.sAuthor = "";
        this.sUpdateTime = "";
        this.ePeriodType = 0;
        this.iBeginCalcHM = 0;
        this.iEndCalcHM = 0;
        this.nRTMinStartDate = 0;
        this.nRTMinDayNum = 0;
        this.iKLineNum = 0;
        this.iStartKLineDate = 0;
        this.iEndKLineDate = 0;
        this.iRequireOutputNum = 0;
        this.sUserTag = "";
        this.bSystem = true;
        this.bSignal = true;
        this.sSignalIndexList = "";
        this.vecEmQXMode = null;
        this.bStockPool = false;
        this.bDrawLine = false;
        this.bFactor = false;
        this.eCategory = 0;
    }

    /**
     * Each numeric or boolean read passes the field's current value, its tag, and false for not
     * required. So a tag missing from the stream leaves the constructor default in place; for
     * example, bSystem stays true.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.id = jceInputStream.read(this.id, 1, false);
        // Strings are read by tag alone, with no current value passed in.
        this.sCode = jceInputStream.readString(2, false);
        this.sName = jceInputStream.readString(3, false);
        this.sContent = jceInputStream.readString(4, false);
        this.sParam = jceInputStream.readString(5, false);
        this.sDescription = jceInputStream.readString(6, false);
        this.sPwd = jceInputStream.readString(7, false);
        this.iLevel = jceInputStream.read(this.iLevel, 8, false);
        this.iDrawMode = jceInputStream.read(this.iDrawMode, 9, false);
        this.sExpireDate = jceInputStream.readString(10, false);
        this.iGroupId = jceInputStream.read(this.iGroupId, 11, false);
        this.iSet = jceInputStream.read(this.iSet, 12, false);
        this.sAuthor = jceInputStream.readString(13, false);
        this.sUpdateTime = jceInputStream.readString(14, false);
        this.ePeriodType = jceInputStream.read(this.ePeriodType, 15, false);
        this.iBeginCalcHM = jceInputStream.read(this.iBeginCalcHM, 16, false);
        this.iEndCalcHM = jceInputStream.read(this.iEndCalcHM, 17, false);
        this.nRTMinStartDate = jceInputStream.read(this.nRTMinStartDate, 18, false);
        this.nRTMinDayNum = jceInputStream.read(this.nRTMinDayNum, 19, false);
        this.iKLineNum = jceInputStream.read(this.iKLineNum, 20, false);
        this.iStartKLineDate = jceInputStream.read(this.iStartKLineDate, 21, false);
        this.iEndKLineDate = jceInputStream.read(this.iEndKLineDate, 22, false);
        this.iRequireOutputNum = jceInputStream.read(this.iRequireOutputNum, 23, false);
        // The jump from tag 23 to 25 matches writeTo, and changing either side alone would
        // misplace sUserTag for the other.
        this.sUserTag = jceInputStream.readString(25, false);
        this.bSystem = jceInputStream.read(this.bSystem, 26, false);
        this.bSignal = jceInputStream.read(this.bSignal, 27, false);
        this.sSignalIndexList = jceInputStream.readString(28, false);
        // cache_vecEmQXMode tells the stream to expect an int array under this tag.
        this.vecEmQXMode = jceInputStream.read(cache_vecEmQXMode, 29, false);
        this.bStockPool = jceInputStream.read(this.bStockPool, 30, false);
        this.bDrawLine = jceInputStream.read(this.bDrawLine, 31, false);
        this.bFactor = jceInputStream.read(this.bFactor, 32, false);
        this.eCategory = jceInputStream.read(this.eCategory, 33, false);
        // This call comes last so that every field above is decoded under the precision state set
        // by saveResetPrecision.
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Tags must go out with the same numbers and in the same order that readFrom expects.
     */
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(this._jce_double_precision_);
        jceos.write(this.id, 1);
        // A null string is skipped rather than written, so the reader sees that tag as absent; an
        // empty string is still written.
        if (this.sCode != null) {
            jceos.write(this.sCode, 2);
        }
        if (this.sName != null) {
            jceos.write(this.sName, 3);
        }
        if (this.sContent != null) {
            jceos.write(this.sContent, 4);
        }
        if (this.sParam != null) {
            jceos.write(this.sParam, 5);
        }
        if (this.sDescription != null) {
            jceos.write(this.sDescription, 6);
        }
        if (this.sPwd != null) {
            jceos.write(this.sPwd, 7);
        }
        jceos.write(this.iLevel, 8);
        jceos.write(this.iDrawMode, 9);
        if (this.sExpireDate != null) {
            jceos.write(this.sExpireDate, 10);
        }
        jceos.write(this.iGroupId, 11);
        jceos.write(this.iSet, 12);
        if (this.sAuthor != null) {
            jceos.write(this.sAuthor, 13);
        }
        if (this.sUpdateTime != null) {
            jceos.write(this.sUpdateTime, 14);
        }
        jceos.write(this.ePeriodType, 15);
        jceos.write(this.iBeginCalcHM, 16);
        jceos.write(this.iEndCalcHM, 17);
        jceos.write(this.nRTMinStartDate, 18);
        jceos.write(this.nRTMinDayNum, 19);
        jceos.write(this.iKLineNum, 20);
        jceos.write(this.iStartKLineDate, 21);
        jceos.write(this.iEndKLineDate, 22);
        jceos.write(this.iRequireOutputNum, 23);
        if (this.sUserTag != null) {
            jceos.write(this.sUserTag, 25);
        }
        // Booleans are written on every call, so bSystem and bSignal go out as true even when
        // never set.
        jceos.write(this.bSystem, 26);
        jceos.write(this.bSignal, 27);
        if (this.sSignalIndexList != null) {
            jceos.write(this.sSignalIndexList, 28);
        }
        // The int array follows the same null rule as the strings.
        if (this.vecEmQXMode != null) {
            jceos.write(this.vecEmQXMode, 29);
        }
        jceos.write(this.bStockPool, 30);
        jceos.write(this.bDrawLine, 31);
        jceos.write(this.bFactor, 32);
        jceos.write(this.eCategory, 33);
        // This restores the precision state saved at the start, so it must follow the last write.
        jceos.resumePrecision();
    }

    /**
     * Assigns every argument as given after setting the defaults. Passing null for a string or the
     * array therefore replaces the default and makes writeTo leave that tag out.
     */
    public TdxFormulaInfo(int id, String sCode, String sName, String sContent, String sParam, String sDescription, String sPwd, int iLevel, int iDrawMode, String sExpireDate, int iGroupId, int iSet, String sAuthor, String sUpdateTime, int ePeriodType, int iBeginCalcHM, int iEndCalcHM, int nRTMinStartDate, int nRTMinDayNum, int iKLineNum, int iStartKLineDate, int iEndKLineDate, int iRequireOutputNum, String sUserTag, boolean bSystem, boolean bSignal, String sSignalIndexList, int[] vecEmQXMode, boolean bStockPool, boolean bDrawLine, boolean bFactor, int eCategory) {
        this.id = 0;
        this.sCode = "";
        this.sName = "";
        this.sContent = "";
        this.sParam = "";
        this.sDescription = "";
        this.sPwd = "";
        this.iLevel = 0;
        this.iDrawMode = 0;
        this.sExpireDate = "";
        this.iGroupId = 0;
        this.iSet = 0;
        this.sAuthor = "";
        this.sUpdateTime = "";
        this.ePeriodType = 0;
        this.iBeginCalcHM = 0;
        this.iEndCalcHM = 0;
        this.nRTMinStartDate = 0;
        this.nRTMinDayNum = 0;
        this.iKLineNum = 0;
        this.iStartKLineDate = 0;
        this.iEndKLineDate = 0;
        this.iRequireOutputNum = 0;
        this.sUserTag = "";
        this.bSystem = true;
        this.bSignal = true;
        this.sSignalIndexList = "";
        this.vecEmQXMode = null;
        this.bStockPool = false;
        this.bDrawLine = false;
        this.bFactor = false;
        this.eCategory = 0;
        this.id = id;
        this.sCode = sCode;
        this.sName = sName;
        this.sContent = sContent;
        this.sParam = sParam;
        this.sDescription = sDescription;
        this.sPwd = sPwd;
        this.iLevel = iLevel;
        this.iDrawMode = iDrawMode;
        this.sExpireDate = sExpireDate;
        this.iGroupId = iGroupId;
        this.iSet = iSet;
        this.sAuthor = sAuthor;
        this.sUpdateTime = sUpdateTime;
        this.ePeriodType = ePeriodType;
        this.iBeginCalcHM = iBeginCalcHM;
        this.iEndCalcHM = iEndCalcHM;
        this.nRTMinStartDate = nRTMinStartDate;
        this.nRTMinDayNum = nRTMinDayNum;
        this.iKLineNum = iKLineNum;
        this.iStartKLineDate = iStartKLineDate;
        this.iEndKLineDate = iEndKLineDate;
        this.iRequireOutputNum = iRequireOutputNum;
        this.sUserTag = sUserTag;
        this.bSystem = bSystem;
        this.bSignal = bSignal;
        this.sSignalIndexList = sSignalIndexList;
        this.vecEmQXMode = vecEmQXMode;
        this.bStockPool = bStockPool;
        this.bDrawLine = bDrawLine;
        this.bFactor = bFactor;
        this.eCategory = eCategory;
    }

    static {
        // Fills the single slot of the int array template; cache_eCategory is set to the same zero
        // as its initializer.
        cache_vecEmQXMode[0] = 0;
        cache_eCategory = 0;
    }
}
