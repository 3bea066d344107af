/*
 * Associates one StockInfo with a map from Integer keys to arrays of FactorData, encoded as tags 1
 * and 2. Decoding uses a static StockInfo template and a static map holding one sample entry, and
 * the decoded map is cast to a raw Map. writeTo emits each field only when it is non-null, inside
 * the stream's precision save and restore calls.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockFactorData extends JceStruct {
    public StockInfo stStock = null;
    public Map<Integer, FactorData[]> mapFactorData = null;

    public StockFactorData() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stStock = (StockInfo) jceInputStream.read(cache_stStock, 1, false);
        // The raw cast is unchecked, so entries that do not have Integer keys and FactorData[]
        // values would fail only when a caller reads them with those types.
        this.mapFactorData = (Map) jceInputStream.read(cache_mapFactorData, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static StockInfo cache_stStock = new StockInfo();
    public static Map<Integer, FactorData[]> cache_mapFactorData = new HashMap();

    static {
        // The sample entry, key 0 with a one-element array of a default FactorData, is added once
        // at class load; every later decode reuses the same map object as its template.
        FactorData[] datas = { new FactorData() };
        cache_mapFactorData.put(Integer.valueOf(0), datas);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        // Skips tag 2 for a null map; an empty map is still written.
        if (this.mapFactorData != null) {
            jceOutputStream.write(this.mapFactorData, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StockFactorData(StockInfo stStock, Map<Integer, FactorData[]> mapFactorData) {
        this.stStock = stStock;
        this.mapFactorData = mapFactorData;
    }
}
