/*
 * Carries the reply to a lookup of themes by stock as a tagged JCE struct: a return code, a
 * message, and four string-keyed maps holding RelThemeInfo arrays, integer totals, and industry
 * and area PlateInfo. readFrom pulls tags 0 to 5 from a JceInputStream into the fields, and
 * writeTo emits the same tags in the same order, so both peers must agree on the tag numbers. The
 * static cache_ maps are shared by every instance and serve only as type samples for the reader.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetThemeListByStockRsp extends JceStruct {
    /**
     * Type sample for tag 2. The static block below adds one entry so the reader can see the key
     * and value types of the map.
     */
    public static Map<String, RelThemeInfo[]> cache_mData = new HashMap<>();
    public static Map<String, Integer> cache_mTotal;
    public static Map<String, PlateInfo> cache_mIndustryPlate;
    public static Map<String, PlateInfo> cache_mAreaPlate;
    public int iRet = 0;
    public String sMsg = "";
    public Map<String, RelThemeInfo[]> mData = null;
    public Map<String, Integer> mTotal = null;
    /**
     * 股票所在行业板块信息
     */
    public Map<String, PlateInfo> mIndustryPlate = null;
    /**
     * 股票所在地域板块信息
     */
    public Map<String, PlateInfo> mAreaPlate = null;

    public GetThemeListByStockRsp() {
    }

    public GetThemeListByStockRsp(int iRet, String sMsg, Map<String, RelThemeInfo[]> mData, Map<String, Integer> mTotal, Map<String, PlateInfo> mIndustryPlate, Map<String, PlateInfo> mAreaPlate) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
        this.mTotal = mTotal;
        this.mIndustryPlate = mIndustryPlate;
        this.mAreaPlate = mAreaPlate;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The save/reset and resume pair brackets the whole read, and the precision state handed
        // back at the end is kept so writeTo can restore it.
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.mData = (Map) _is.read(cache_mData, 2, false);
        this.mTotal = (Map) _is.read(cache_mTotal, 3, false);
        this.mIndustryPlate = (Map) _is.read(cache_mIndustryPlate, 4, false);
        this.mAreaPlate = (Map) _is.read(cache_mAreaPlate, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        // Null object fields are left out of the output rather than written, while iRet is always
        // written.
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        if (this.mData != null) {
            _os.write(this.mData, 2);
        }
        if (this.mTotal != null) {
            _os.write(this.mTotal, 3);
        }
        if (this.mIndustryPlate != null) {
            _os.write(this.mIndustryPlate, 4);
        }
        if (this.mAreaPlate != null) {
            _os.write(this.mAreaPlate, 5);
        }
        _os.resumePrecision();
    }

    static {
        // Each map gets one sample entry so the reader learns its value type; for mData that value
        // is a one-element RelThemeInfo array.
        cache_mData.put("", new RelThemeInfo[]{new RelThemeInfo()});
        cache_mTotal = new HashMap<>();
        cache_mTotal.put("", 0);
        cache_mIndustryPlate = new HashMap<>();
        cache_mIndustryPlate.put("", new PlateInfo());
        cache_mAreaPlate = new HashMap<>();
        cache_mAreaPlate.put("", new PlateInfo());
    }
}
