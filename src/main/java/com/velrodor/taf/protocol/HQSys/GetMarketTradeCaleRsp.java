/*
 * A response holding a map from short keys to TradeCale arrays at tag 0, moved to and from the Jce
 * stream. The static map is built once with one sample entry and passed to read as the template.
 * The raw Map that read returns is cast to the field's generic type without a check.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetMarketTradeCaleRsp extends JceStruct {
    public static Map<Short, TradeCale[]> cache_mapTradeCale;
    public Map<Short, TradeCale[]> mapTradeCale = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.mapTradeCale = (Map) jceInputStream.read(cache_mapTradeCale, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.mapTradeCale != null) {
            // When the map is null, nothing is written for tag 0.
            jceOutputStream.write(this.mapTradeCale, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetMarketTradeCaleRsp() {
    }

    public GetMarketTradeCaleRsp(Map<Short, TradeCale[]> map) {
        this.mapTradeCale = map;
    }

    static {
        // The sample entry uses a key of 0 cast to short, so it boxes to Short, and a one-element
        // TradeCale array, matching the declared key and value types.
        cache_mapTradeCale = new HashMap();
        cache_mapTradeCale.put((short) 0, new TradeCale[]{new TradeCale()});
    }
}
