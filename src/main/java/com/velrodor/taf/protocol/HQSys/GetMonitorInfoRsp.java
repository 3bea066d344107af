/*
 * A monitoring response with two maps, short to MarketMonitorInfo at tag 0 and int to long at tag
 * 1, plus two float readings at tags 2 and 3, serialized through the Jce stream. The maps are
 * written only when non-null, while the floats are always written. Static maps built once in the
 * static block are passed to read as templates for the key and value types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetMonitorInfoRsp extends JceStruct {
    public static Map<Short, MarketMonitorInfo> cache_mapMarketInfo;
    public static Map<Integer, Long> cache_mapOnlines;
    public Map<Short, MarketMonitorInfo> mapMarketInfo = null;
    public Map<Integer, Long> mapOnlines = null;
    public float cpuUse = 0.0f;
    public float diskUse = 0.0f;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.mapMarketInfo = (Map) jceInputStream.read(cache_mapMarketInfo, 0, false);
        this.mapOnlines = (Map) jceInputStream.read(cache_mapOnlines, 1, false);
        // For primitives, the current field value is passed as the first argument, and the
        // returned value replaces the field.
        this.cpuUse = jceInputStream.read(this.cpuUse, 2, false);
        this.diskUse = jceInputStream.read(this.diskUse, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.mapMarketInfo != null) {
            jceOutputStream.write(this.mapMarketInfo, 0);
        }
        if (this.mapOnlines != null) {
            jceOutputStream.write(this.mapOnlines, 1);
        }
        // The floats are written unconditionally, so a default response still writes 0.0f at tags
        // 2 and 3 even though both null maps are skipped.
        jceOutputStream.write(this.cpuUse, 2);
        jceOutputStream.write(this.diskUse, 3);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetMonitorInfoRsp() {
    }

    public GetMonitorInfoRsp(Map<Short, MarketMonitorInfo> marketInfo, Map<Integer, Long> onlines, float cpuUse, float diskUse) {
        this.mapMarketInfo = marketInfo;
        this.mapOnlines = onlines;
        this.cpuUse = cpuUse;
        this.diskUse = diskUse;
    }

    static {
        cache_mapMarketInfo = new HashMap();
        cache_mapMarketInfo.put((short) 0, new MarketMonitorInfo());
        // cache_mapOnlines gets an Integer key and the value 0L. The L suffix is needed because
        // the declared value type is Long.
        cache_mapOnlines = new HashMap();
        cache_mapOnlines.put(0, 0L);
    }
}
