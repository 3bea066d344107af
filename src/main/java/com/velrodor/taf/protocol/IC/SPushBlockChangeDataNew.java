/*
 * Carries block change records grouped in a map from an integer key to an SBlockChange array,
 * stored under tag 1. writeTo leaves the tag out when the map is null, and readFrom decodes it
 * using cache_mData as a type sample.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushBlockChangeDataNew extends JceStruct {
    public Map<Integer, SBlockChange[]> mData = null; // 板块异动数据

    public SPushBlockChangeDataNew() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The cast is unchecked; it relies on the stream building the map in the shape of
        // cache_mData.
        this.mData = (Map<Integer, SBlockChange[]>)_is.read(cache_mData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(super._jce_double_precision_);
        if (mData != null) {
            _os.write(mData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Built once in the static block with a single entry, key 0 mapped to a one-element array, so
     * the decoder can see both the key type and the value's element type. The entry itself carries
     * no data.
     */
    public static Map<Integer, SBlockChange[]> cache_mData;
    static
    {
        cache_mData = new HashMap<>();
        SBlockChange[] val = new SBlockChange[1];
        val[0] = new SBlockChange();
        cache_mData.put(0, val);
    }

    public SPushBlockChangeDataNew(Map<Integer, SBlockChange[]> mData) {
        this.mData = mData;
    }
}
