/*
 * Response mapping String keys to arrays of HitFactorBatchInfo, kept as a single optional map
 * under tag 0. The static template map holds one sample entry whose key and value show the
 * expected types for decoding. The decoded object is cast to a raw Map.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StkZNFactorBatchRsp extends JceStruct {
    public Map<String, HitFactorBatchInfo[]> mapFactorData = null;

    public StkZNFactorBatchRsp() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The raw Map cast is unchecked, so a mismatched key or value would fail only when a
        // caller uses it with the declared types.
        this.mapFactorData = (Map) jceInputStream.read(cache_mapFactorData, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static Map<String, HitFactorBatchInfo[]> cache_mapFactorData = new HashMap();

    static {
        // Builds the sample entry once at class load: a one-element array holding a default
        // HitFactorBatchInfo, placed under a String key.
        HitFactorBatchInfo[] infos = { new HitFactorBatchInfo() };
        cache_mapFactorData.put("", infos);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null map skips tag 0; an empty map is still written.
        if (this.mapFactorData != null) {
            jceOutputStream.write(this.mapFactorData, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StkZNFactorBatchRsp(Map<String, HitFactorBatchInfo[]> mapFactorData) {
        this.mapFactorData = mapFactorData;
    }
}
