/*
 * Carries a map from string keys to FupanZTStockLabelInfo at tag 0 and a refresh time at tag 1 in
 * the JCE tagged format. readFrom and writeTo must keep the same tags, and both wrap their work in
 * the stream's precision save and restore calls.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 涨停主题 Map
 */
public final class FZTLabelPoolMapInfo extends JceStruct {
    /**
     * Every instance shares this prototype, which the stream reads against to learn the map's key
     * and value types; the static block gives it one placeholder entry for that purpose.
     */
    public static Map<String, FupanZTStockLabelInfo> cache_stockMap;

    public Map<String, FupanZTStockLabelInfo> stockMap = null;
    public long lRefreshTime = 0L;

    public FZTLabelPoolMapInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stockMap = (Map<String, FupanZTStockLabelInfo>) jceInputStream.read(cache_stockMap, 0, false);
        this.lRefreshTime = jceInputStream.read(this.lRefreshTime, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.stockMap) {
            jceOutputStream.write(this.stockMap, 0);
        }
        jceOutputStream.write(this.lRefreshTime, 1);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FZTLabelPoolMapInfo(Map<String, FupanZTStockLabelInfo> stockMap, long lRefreshTime) {
        this.stockMap = stockMap;
        this.lRefreshTime = lRefreshTime;
    }

    static {
        cache_stockMap = new HashMap<>();
        cache_stockMap.put("", new FupanZTStockLabelInfo());
    }
}
