/*
 * Wire struct holding one map from Integer keys to FactorInfo entries, carried at tag 1. readFrom
 * decodes the map against the static cache and stores the result. writeTo encodes the map under
 * the same tag and skips it when null. Both methods wrap the field in the stream's precision
 * calls, which must stay paired.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorDayList extends JceStruct {
    /**
     * Static template for the tag-1 map read, shared by all instances; its single entry under key
     * 0 gives the key and value types the result is cast to.
     */
    public static Map<Integer, FactorInfo> cache_mapFactorDay;
    static {
        cache_mapFactorDay = new HashMap<>();
        int key = 0;
        cache_mapFactorDay.put(key, new FactorInfo());
    }

    public Map<Integer, FactorInfo> mapFactorDay = null;

    public FactorDayList() {
    }

    public FactorDayList(Map<Integer, FactorInfo> mapFactorDay) {
        this.mapFactorDay = mapFactorDay;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.mapFactorDay = (Map<Integer, FactorInfo>) _is.read(cache_mapFactorDay, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.mapFactorDay) {
            _os.write(this.mapFactorDay, 1);
        }
        _os.resumePrecision();
    }
}
