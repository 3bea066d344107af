/*
 * Holds one index record whose values live in maps instead of fixed fields. mField maps String
 * names to Double values and mTagField maps String names to String values, alongside market, code,
 * date, time and name. Tags run from 1 to 7. The strings and both maps are omitted on write when
 * null, while shtMarket, iDate and iTime are always written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexDataNew extends JceStruct {
    public static Map<String, Double> cache_mField;
    public static Map<String, String> cache_mTagField;
    public short shtMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    public Map<String, Double> mField = null;
    public int iTime = 0;
    public String sName = "";
    public Map<String, String> mTagField = null;

    public SIndexDataNew() {
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        // The raw Map casts here and at tag 7 are unchecked, so a map with other entry types would
        // only fail later, when an entry is used as a Double or a String.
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

    public SIndexDataNew(short shtMarket, String sCode, int iDate, Map<String, Double> mField, int iTime, String sName, Map<String, String> mTagField) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.mField = mField;
        this.iTime = iTime;
        this.sName = sName;
        this.mTagField = mTagField;
    }

    static {
        cache_mField = new HashMap<>();
        // A sample entry with a Double value, so the stream has a Map<String, Double> instance to
        // decode tag 4 against.
        cache_mField.put("", (double)0.0F);
        cache_mTagField = new HashMap<>();
        cache_mTagField.put("", "");
    }
}
