/*
 * Holds leading block entries as a map from an integer key to SLeadBlkInfo arrays under tag 1, and
 * reads or writes it with JCE. The map is omitted on write when null. On read, the raw Map
 * returned by the stream is assigned without element checks.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushLeadBlkInfo extends JceStruct {
    public Map<Integer, SLeadBlkInfo[]> mData = null; // 板块龙头股数据

    public SPushLeadBlkInfo() {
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
     * Sample map with one key mapped to a one-element default array, giving the decoder the key
     * and element types. It is static and shared by every instance, so it should stay as built.
     */
    public static Map<Integer, SLeadBlkInfo[]> cache_mData;
    static
    {
        cache_mData = new HashMap<>();
        SLeadBlkInfo[] val = new SLeadBlkInfo[1];
        val[0] = new SLeadBlkInfo();
        cache_mData.put(0, val);
    }

    public SPushLeadBlkInfo(Map<Integer, SLeadBlkInfo[]> mData) {
        this.mData = mData;
    }
}
