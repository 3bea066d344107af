/*
 * Carries a map of maps of strings at tag 0. readFrom decodes it using a static sample map, and
 * writeTo writes it only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HCommInfoRsp extends JceStruct {
    public static Map<String, Map<String, String>> cache_mapCommInfo;
    public Map<String, Map<String, String>> mapCommInfo;

    static {
        // The sample holds one empty-string key mapped to a one-entry map, which gives stream.read
        // the key and value types at both levels of nesting.
        cache_mapCommInfo = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        String s = "";
        map.put(s, s);
        cache_mapCommInfo.put(s, map);
    }

    public HCommInfoRsp() {
        mapCommInfo = null;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        mapCommInfo = (Map) stream.read(cache_mapCommInfo, 0, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (mapCommInfo != null) {
            stream.write(mapCommInfo, 0);
        }
        stream.resumePrecision();
    }

    /**
     * The map is kept by reference, so entries the caller adds later are part of what writeTo
     * sends.
     */
    public HCommInfoRsp(Map<String, Map<String, String>> mapCommInfo) {
        this.mapCommInfo = null;
        this.mapCommInfo = mapCommInfo;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
