/*
 * Container message holding four string-keyed maps whose values are FBlockZTData, FBlockTimeTrail,
 * FBlockStockTrail and FBlockZTStatic, under tags 0 to 3. readFrom decodes each map through a
 * matching static prototype map and casts the result to the typed map. writeTo writes each map
 * only when it is non-null, so any subset of the four can be sent. The four reads and writes
 * follow the tag order, and the tags must match on both sides.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FBlockAllData extends JceStruct {

    /**
     * Each cache map holds one placeholder entry, created in its static block, which gives the
     * reader the key and value types to decode; the four prototypes are static and shared by every
     * instance.
     */
    public static Map<String, FBlockZTData> cache_ztBlock = new HashMap<>();
    static {
        cache_ztBlock.put("", new FBlockZTData());
    }
    public static Map<String, FBlockTimeTrail> cache_ztTimeTrail = new HashMap<>();
    static {
        cache_ztTimeTrail.put("", new FBlockTimeTrail());
    }
    public static Map<String, FBlockStockTrail> cache_ztStockTrail = new HashMap<>();
    static {
        cache_ztStockTrail.put("", new FBlockStockTrail());
    }
    public static Map<String, FBlockZTStatic> cache_ztStatic = new HashMap<>();
    static {
        cache_ztStatic.put("", new FBlockZTStatic());
    }
    // 每个板块涨停数据
    public Map<String, FBlockZTData> ztBlock = null;

    // 每个板块个股开板数据
    public Map<String, FBlockTimeTrail> ztTimeTrail = null;

    // 每个板块个股涨停数据
    public Map<String, FBlockStockTrail> ztStockTrail = null;

    // 每个板块历史数据
    public Map<String, FBlockZTStatic> ztStatic = null;

    public FBlockAllData() {
    }

    public FBlockAllData(Map<String, FBlockZTData> ztBlock, Map<String, FBlockTimeTrail> ztTimeTrail, Map<String, FBlockStockTrail> ztStockTrail, Map<String, FBlockZTStatic> ztStatic) {
        this.ztBlock = ztBlock;
        this.ztTimeTrail = ztTimeTrail;
        this.ztStockTrail = ztStockTrail;
        this.ztStatic = ztStatic;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The casts to generic Map types are unchecked at runtime, so the key and value types
        // depend on the prototype map passed in for each tag.
        ztBlock = (Map<String, FBlockZTData>) _is.read(cache_ztBlock, 0, false);
        ztTimeTrail = (Map<String, FBlockTimeTrail>) _is.read(cache_ztTimeTrail, 1, false);
        ztStockTrail = (Map<String, FBlockStockTrail>) _is.read(cache_ztStockTrail, 2, false);
        ztStatic = (Map<String, FBlockZTStatic>) _is.read(cache_ztStatic, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != ztBlock) {
            _os.write(ztBlock, 0);
        }
        if (null != ztTimeTrail) {
            _os.write(ztTimeTrail, 1);
        }
        if (null != ztStockTrail) {
            _os.write(ztStockTrail, 2);
        }
        if (null != ztStatic) {
            _os.write(ztStatic, 3);
        }
        _os.resumePrecision();
    }
}
