/*
 * Carries one record of market, code, date, time and name, plus two string-keyed maps, one of
 * doubles and one of strings, and encodes it to and from the tagged JCE stream under tags 1 to 7.
 * The two static maps are samples handed to the reader for tags 4 and 7; the decoded result is
 * what gets stored in the instance fields. Null strings and maps are left out on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexDataNew extends JceStruct {
    /**
     * Shared by every instance and every readFrom call; its single entry, an empty key mapped to
     * 0.0, is the String-to-Double sample passed for tag 4.
     */
    public static Map<String, Double> cache_mField = new HashMap<>();
    public static Map<String, String> cache_mTagField;

    public int iDate = 0;
    public Map<String, Double> mField = null;
    public Map<String, String> mTagField = null;
    public int iTime = 0;
    public String sCode = "";
    public String sName = "";
    public short shtMarket = 0;

    public SIndexDataNew() {
    }

    static {
        cache_mField.put("", Double.valueOf(0.0d));
        cache_mTagField = new HashMap<>();
        cache_mTagField.put("", "");
    }

    /**
     * Parameters follow tag order 1 to 7, with mField at tag 4 and mTagField at tag 7; the maps
     * are kept by reference.
     */
    public SIndexDataNew(short shtMarket, String sCode, int iDate, Map<String, Double> mField, int iTime, String sName, Map<String, String> mTagField) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.mField = mField;
        this.iTime = iTime;
        this.sName = sName;
        this.mTagField = mTagField;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        // The map returned by the reader is assigned to mField, with a raw Map cast because the
        // sample is passed untyped.
        this.mField = (Map) _is.read(cache_mField, 4, false);
        this.iTime = _is.read(this.iTime, 5, false);
        this.sName = _is.readString(6, false);
        this.mTagField = (Map) _is.read(cache_mTagField, 7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        _os.write(this.iDate, 3);
        // mField and mTagField start null, so a default-built record writes only tags 1, 2, 3, 5
        // and 6, the empty default strings still being written.
        if (this.mField != null) {
            _os.write(this.mField, 4);
        }
        _os.write(this.iTime, 5);
        if (this.sName != null) {
            _os.write(this.sName, 6);
        }
        if (this.mTagField != null) {
            _os.write(this.mTagField, 7);
        }
        _os.resumePrecision();
    }
}
