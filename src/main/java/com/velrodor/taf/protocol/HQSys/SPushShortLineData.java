/*
 * Wraps a map from integer keys to arrays of the IC package's SShortLineStrategyNew under JCE tag
 * 1. Decoding hands the stream a prototype map so it knows to build integer keys and arrays of
 * that struct. Encoding skips the tag when the map is null, so an instance from the no-argument
 * constructor serializes with no fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushShortLineData extends JceStruct {
    public Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> mData;
    public static Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> cache_mData = new HashMap<>();
    static {
        // One default element is enough for the reader to learn the array's element type.
        com.velrodor.taf.protocol.IC.SShortLineStrategyNew strategy = new com.velrodor.taf.protocol.IC.SShortLineStrategyNew();
        cache_mData.put(0, new com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]{strategy});
    }

    public SPushShortLineData() {
        this.mData = null;
    }

    public SPushShortLineData(Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> mData) {
        this.mData = mData;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.mData = (Map) jceInputStream.read(cache_mData, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.mData != null) {
            jceOutputStream.write(this.mData, 1);
        }
        jceOutputStream.resumePrecision();
    }
}
