/*
 * Holds one suggested security entry (market, code, name, pinyin arrays, a type and alternate name
 * and pinyin) and converts it to and from a JCE tagged stream. writeTo emits tags 0 to 6 in order
 * and skips any null string or array. readFrom reads the same tags back, passing the static cache
 * arrays as prototypes for the two array fields. Both methods wrap their work in the stream's
 * precision save and restore calls, carrying the setting in the inherited _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 推荐代码
 **/
public final class SuggestStock extends JceStruct {
    /**
     * 市场
     **/
    public short shtMarket = 0;

    /**
     * 代码
     **/
    public String sCode = "";

    /**
     * 名字
     **/
    public String sName = "";

    /**
     * 拼音
     **/
    public String[] vPinYin = null;

    /**
     * 类型
     **/
    public int eType = 0;

    /**
     * (香港)名字
     **/
    public String sNameEx = "";

    /**
     * (香港)拼音
     **/
    public String[] vPinYinEx = null;

    public SuggestStock() {
    }

    /**
     * Stores every argument as given, nulls included; a null string or array is later left out by
     * writeTo rather than written as empty.
     */
    public SuggestStock(short shtMarket, String sCode, String sName, String[] vPinYin, int eType, String sNameEx, String[] vPinYinEx) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.vPinYin = vPinYin;
        this.eType = eType;
        this.sNameEx = sNameEx;
        this.vPinYinEx = vPinYinEx;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Precision is reset before the reads, and the stream's value is kept afterwards so
        // writeTo can restore the same setting when this struct is written again.
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        // The one-element String array cache_vPinYin is the prototype handed to read for tag 3;
        // vPinYinEx at tag 6 uses its own cache the same way.
        this.vPinYin = _is.read(cache_vPinYin, 3, false);
        this.eType = _is.read(this.eType, 4, false);
        this.sNameEx = _is.readString(5, false);
        this.vPinYinEx = _is.read(cache_vPinYinEx, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        // A null string or array is skipped, so its tag is absent from the output; shtMarket and
        // eType are primitives and are always written.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        if (this.vPinYin != null) {
            _os.write(this.vPinYin, 3);
        }
        _os.write(this.eType, 4);
        if (this.sNameEx != null) {
            _os.write(this.sNameEx, 5);
        }
        if (this.vPinYinEx != null) {
            _os.write(this.vPinYinEx, 6);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static prototypes shared by every instance; readFrom passes the two array caches to read for
     * tags 3 and 6.
     */
    public static int cache_eType;
    public static String[] cache_vPinYin;
    public static String[] cache_vPinYinEx;
    static {
        cache_vPinYin = new String[1];
        cache_vPinYin[0] = "";
    }
    static {
        cache_vPinYinEx = new String[1];
        cache_vPinYinEx[0] = "";
    }

}
