/*
 * Holds one formula record: an int id, three strings and three int codes, serialized under tags 1
 * to 7 in field order. writeTo always emits the ints and leaves out any null string. readFrom
 * reads all seven tags as optional, using each int field's current value as the fallback.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaInfo extends JceStruct {

    public static int cache_eCategory;
    public static int cache_ePeriodType;
    public static int cache_eType;

    public int id = 0;
    public String sName = "";
    public String sUserTag = "";
    public String sContent = "";
    /**
     * eType defaults to 1, while ePeriodType and eCategory default to 0. A new instance read
     * without tag 5 keeps 1, and one read without tag 6 or 7 keeps 0 for that field.
     */
    public int eType = 1;
    public int ePeriodType = 0;
    public int eCategory = 0;

    public FormulaInfo() {
    }

    public FormulaInfo(int id, String sName, String sUserTag, String sContent, int eType, int ePeriodType,
            int eCategory) {
        this.id = id;
        this.sName = sName;
        this.sUserTag = sUserTag;
        this.sContent = sContent;
        this.eType = eType;
        this.ePeriodType = ePeriodType;
        this.eCategory = eCategory;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.id, 1);
        // Each string is written only when non-null, so a null sName omits tag 2 while tags 1 and
        // 3 to 7 are still written.
        if (null != this.sName) {
            _os.write(this.sName, 2);
        }
        if (null != this.sUserTag) {
            _os.write(this.sUserTag, 3);
        }
        if (null != this.sContent) {
            _os.write(this.sContent, 4);
        }
        _os.write(this.eType, 5);
        _os.write(this.ePeriodType, 6);
        _os.write(this.eCategory, 7);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.id = _is.read(this.id, 1, false);
        // The strings are read with readString, which takes no fallback, so sName, sUserTag and
        // sContent are replaced by whatever those reads return.
        this.sName = _is.readString(2, false);
        this.sUserTag = _is.readString(3, false);
        this.sContent = _is.readString(4, false);
        this.eType = _is.read(this.eType, 5, false);
        this.ePeriodType = _is.read(this.ePeriodType, 6, false);
        this.eCategory = _is.read(this.eCategory, 7, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
