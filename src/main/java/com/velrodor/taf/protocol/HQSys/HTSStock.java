/*
 * Single stock list entry holding market, code, name, a long value and two int categories,
 * serialised under tags 1 to 6. The two strings are optional, and writeTo skips them when they are
 * null. The numeric fields are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票列表项
 */
public final class HTSStock extends JceStruct {

    static public int cache_eType;

    /**
     * 市场
     */
    public short shtMarket = 0;

    /**
     * 证券代码
     */
    public String sCode = "";

    /**
     * 证券名称
     */
    public String sName = "";

    /**
     * 证券变化时间
     */
    public long lTsDate = 0;

    /**
     * 分类
     */
    public int eType = 0;

    /**
     * 股票所属板块类型
     */
    public int iBlockType = 0;

    public HTSStock() {
    }

    public HTSStock(short shtMarket, String sCode, String sName, long lTsDate, int eType, int iBlockType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.lTsDate = lTsDate;
        this.eType = eType;
        this.iBlockType = iBlockType;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();
        // Numeric reads fall back to the field's current value, so a missing market tag keeps
        // shtMarket at 0 on a new object; the short cast narrows the read result.
        this.shtMarket = (short) _is_.read(this.shtMarket, 1, false);
        // The code and name strings are read without defaults, so for a missing tag whatever
        // readString returns replaces the field.
        this.sCode = _is_.readString(2, false);
        this.sName = _is_.readString(3, false);
        this.lTsDate = (long) _is_.read(this.lTsDate, 4, false);
        this.eType = (int) _is_.read(this.eType, 5, false);
        this.iBlockType = (int) _is_.read(this.iBlockType, 6, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        _os_.write(this.shtMarket, 1);
        if (null != this.sCode) {
            _os_.write(this.sCode, 2);
        }
        if (null != this.sName) {
            _os_.write(this.sName, 3);
        }
        _os_.write(this.lTsDate, 4);
        _os_.write(this.eType, 5);
        _os_.write(this.iBlockType, 6);
        _os_.resumePrecision();
    }

}
