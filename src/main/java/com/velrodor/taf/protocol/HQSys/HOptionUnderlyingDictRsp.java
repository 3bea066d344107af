/*
 * Dictionary response: one optional map on tag 0 from an Integer key to an array of
 * HOptionUnderlyingDictInfo entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HOptionUnderlyingDictRsp extends JceStruct {

    // 个股代码表
    public Map<Integer, HOptionUnderlyingDictInfo[]> mapDict = null;

    public HOptionUnderlyingDictRsp() {
    }

    public HOptionUnderlyingDictRsp(Map<Integer, HOptionUnderlyingDictInfo[]> mapDict) {
        this.mapDict = mapDict;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The decoder returns a plain object, so this unchecked cast relies on the map prototype
        // having the right key and value types.
        this.mapDict = (Map<Integer, HOptionUnderlyingDictInfo[]>) _is.read(cache_mapDict, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.mapDict != null) {
            _os.write(this.mapDict, 0);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    public static Map<Integer, HOptionUnderlyingDictInfo[]> cache_mapDict = new HashMap();

    static {
        // The prototype map holds one entry, key 0 mapped to a one-element array. This lets the
        // decoder see both the Integer key type and the array-of-info value type.
        Integer defaultKey = 0;
        HOptionUnderlyingDictInfo defaultValue[] = new HOptionUnderlyingDictInfo[1];
        defaultValue[0] = new HOptionUnderlyingDictInfo();
        cache_mapDict.put(defaultKey, defaultValue);
    }
}
