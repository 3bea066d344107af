/*
 * Wire struct for one stock's descriptive record: code, lot size, names, precision, type codes, a
 * flag, a version, pinyin lists and former names. readFrom and writeTo both use tags 1 to 12 in
 * declaration order, and the all-args constructor takes its arguments in the same order.
 * JMarketUpdate and JStockUpIndex both embed this struct, as array elements and as map values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票更新信息
 */
public final class JStockUpdate extends JceStruct {
    /**
     * 股票代码
     */
    public String sCode = "";
    /**
     * 每手股数
     */
    public short shtUnit = 0;
    /**
     * 股票名称
     */
    public String sName = "";
    /**
     * 精度
     */
    public byte cPrecise = 0;
    /**
     * 股票类型
     */
    public short shtType = 0;
    /**
     * 状态标记
     */
    public short bFlag = 0;
    /**
     * 该股票的更新版本号
     */
    public long lVersion = 0L;
    /**
     * 股票拼音
     */
    public String[] vPinyin = null;
    /**
     * 曾用名列表
     */
    public JStockUsedName[] vUsedName = null;
    /**
     * 股票名称（扩展字段）
     */
    public String sNameEx = "";
    /**
     * 股票拼音（扩展字段）
     */
    public String[] vPinyinEx = null;
    /**
     * 股票子类型
     */
    public short shtSubType = 0;

    public void readFrom(JceInputStream _is) {
        // The precision save and the precision resume enclose all twelve reads, so any added field
        // must be read between the two calls.
        _is.saveResetPrecision();
        this.sCode = _is.readString(1, false);
        this.shtUnit = _is.read(this.shtUnit, 2, false);
        this.sName = _is.readString(3, false);
        this.cPrecise = _is.read(this.cPrecise, 4, false);
        this.shtType = _is.read(this.shtType, 5, false);
        this.bFlag = _is.read(this.bFlag, 6, false);
        this.lVersion = _is.read(this.lVersion, 7, false);
        // Array fields are read against the static one-element prototypes. Strings go through
        // readString, and numbers are read against their current values.
        this.vPinyin = (String[]) _is.read(cache_vPinyin, 8, false);
        this.vUsedName = (JStockUsedName[]) _is.read(cache_vUsedName, 9, false);
        this.sNameEx = _is.readString(10, false);
        this.vPinyinEx = (String[]) _is.read(cache_vPinyinEx, 11, false);
        this.shtSubType = _is.read(this.shtSubType, 12, false);

        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Strings and arrays are written only when non-null, while the six numeric fields are
        // always written. A default object therefore still emits tags 2, 4, 5, 6, 7 and 12 with
        // zero values.
        if (null != this.sCode) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.shtUnit, 2);
        if (null != this.sName) {
            _os.write(this.sName, 3);
        }
        _os.write(this.cPrecise, 4);
        _os.write(this.shtType, 5);
        _os.write(this.bFlag, 6);
        _os.write(this.lVersion, 7);
        if (null != this.vPinyin) {
            _os.write(this.vPinyin, 8);
        }
        if (null != this.vUsedName) {
            _os.write(this.vUsedName, 9);
        }
        if (null != this.sNameEx) {
            _os.write(this.sNameEx, 10);
        }
        if (null != this.vPinyinEx) {
            _os.write(this.vPinyinEx, 11);
        }
        // Tag 12 is the highest in use, so a new field would take tag 13 and need matching lines
        // in readFrom, writeTo and the all-args constructor.
        _os.write(this.shtSubType, 12);

        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public JStockUpdate() {
    }

    /**
     * Every argument is assigned by reference without copying the arrays, so the caller and this
     * struct share the same array objects.
     */
    public JStockUpdate(String sCode, short shtUnit, String sName, byte cPrecise, short shtType, short bFlag, long lVersion, String[] vPinyin, JStockUsedName[] vUsedName, String sNameEx, String[] vPinyinEx, short shtSubType) {
        this.sCode = sCode;
        this.shtUnit = shtUnit;
        this.sName = sName;
        this.cPrecise = cPrecise;
        this.shtType = shtType;
        this.bFlag = bFlag;
        this.lVersion = lVersion;
        this.vPinyin = vPinyin;
        this.vUsedName = vUsedName;
        this.sNameEx = sNameEx;
        this.vPinyinEx = vPinyinEx;
        this.shtSubType = shtSubType;
    }

    /**
     * Prototype arrays for tags 8, 9 and 11, static and shared by all instances. Their single
     * element only gives read a template for the element type.
     */
    public static String[] cache_vPinyin;
    public static JStockUsedName[] cache_vUsedName;
    public static String[] cache_vPinyinEx;

    static {
        cache_vPinyin = new String[1];
        cache_vPinyin[0] = "";

        cache_vUsedName = new JStockUsedName[1];
        cache_vUsedName[0] = new JStockUsedName();

        cache_vPinyinEx = new String[1];
        cache_vPinyinEx[0] = "";
    }
}
