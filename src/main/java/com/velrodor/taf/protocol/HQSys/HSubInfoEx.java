/*
 * Combines an HStockInfo, an Integer-keyed map of HSubAlarmValue and a String name as optional JCE
 * tags 1 to 3. readFrom decodes the struct and the map through the static templates cache_stStock
 * and cache_mValue. writeTo skips each tag whose field is null, so an instance built with the
 * no-arg constructor writes only tag 3, holding the empty string.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HSubInfoEx extends JceStruct {
    public static HStockInfo cache_stStock = new HStockInfo();
    /**
     * The one entry, key 0, exists so the stream can find the map's key and value types; it is not
     * part of any decoded result.
     */
    public static Map<Integer, HSubAlarmValue> cache_mValue = new HashMap();

    static {
        cache_mValue.put(0, new HSubAlarmValue());
    }

    public HStockInfo stStock = null;
    public Map<Integer, HSubAlarmValue> mValue = null;
    public String sStockname = "";

    public HSubInfoEx() {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.stStock = (HStockInfo) stream.read(cache_stStock, 1, false);
        this.mValue = (Map) stream.read(cache_mValue, 2, false);
        this.sStockname = stream.readString(3, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (this.stStock != null) {
            stream.write(this.stStock, 1);
        }
        if (this.mValue != null) {
            stream.write(this.mValue, 2);
        }
        if (this.sStockname != null) {
            stream.write(this.sStockname, 3);
        }
        stream.resumePrecision();
    }

    public HSubInfoEx(HStockInfo stStock, Map<Integer, HSubAlarmValue> mValue, String sStockname) {
        this.stStock = stStock;
        this.mValue = mValue;
        this.sStockname = sStockname;
    }

    public void display(StringBuilder sb, int i) {
    }
}
