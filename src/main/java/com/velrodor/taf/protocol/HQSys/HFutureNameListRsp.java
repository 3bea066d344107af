/*
 * Returns contract names as a nested map, with an outer short key leading to an inner map from a
 * short key to a name string, under tag 1. readFrom decodes the two map levels through a static
 * sample, and writeTo leaves the tag out when the map is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HFutureNameListRsp extends JceStruct {

    /**
     * 合约名称
     */
    public Map<Short, Map<Short, String>> mListName = null;

    public HFutureNameListRsp() {
    }

    public HFutureNameListRsp(Map<Short, Map<Short, String>> mListName) {
        this.mListName = mListName;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The sample map passed here has one level of nesting, which shapes the map returned.
        this.mListName = _is.read(cache_mListName, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null outer map writes nothing, so readers keep an absent tag 1.
        if (mListName != null) {
            _os.write(mListName, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /** 缓存 Map<Short, String> */
    public static Map<Short, Map<Short, String>> cache_mListName = new HashMap<Short, Map<Short, String>>();

    static {
        // Builds the sample with key 0 at both levels and an empty name string, so the nested map
        // passed to read carries one instance of each key and value type.
        Short key = 0;
        java.util.Map<Short, String> names = new HashMap<Short, String>();
        java.lang.String name = "";
        names.put(key, name);
        cache_mListName.put(key, names);
    }
}
