/*
 * Transports short-line alert messages grouped in a map from an integer key to
 * SShortLineStrategyNew arrays, stored under tag 1. writeTo skips a null map. readFrom hands the
 * stream cache_mData so it can rebuild nested arrays of the right element type.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushShortLineData extends JceStruct {
    public Map<Integer, SShortLineStrategyNew[]> mData = null; // 异动数据

    public SPushShortLineData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.mData = (Map)_is.read(cache_mData, 1, false);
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
     * Static sample with key 0 mapped to a one-element array of a default SShortLineStrategyNew,
     * used only as a type pattern for decoding.
     */
    public static Map<Integer, SShortLineStrategyNew[]> cache_mData;
    static
    {
        cache_mData = new HashMap<>();
        SShortLineStrategyNew[] val = new SShortLineStrategyNew[1];
        val[0] = new SShortLineStrategyNew();
        cache_mData.put(0, val);
    }

    public SPushShortLineData(Map<Integer, SShortLineStrategyNew[]> mData) {
        this.mData = mData;
    }
}
