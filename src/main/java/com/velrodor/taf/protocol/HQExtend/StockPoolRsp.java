/*
 * Carries a map from integer keys to arrays of StockHq records and moves it to and from a JCE
 * stream under tag 1. readFrom and writeTo each save the stream's double precision before the
 * field and restore it afterwards. The precision read is kept in the inherited field, so a later
 * write reuses it. The static sample map gives the reader the key and value types to build.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockPoolRsp extends JceStruct {

    public Map<Integer, StockHq[]> mData = null;

    public StockPoolRsp() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // The cast is unchecked; the map's element types come from the sample in cache_mData.
        this.mData = (Map<Integer, StockHq[]>) stream.read(cache_mData, 1, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.mData != null)
        {
            stream.write(this.mData, 1);
        }

        stream.resumePrecision();
    }

    public StockPoolRsp(Map<Integer, StockHq[]> mData) {

        this.mData = mData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    // Sample entry that tells the stream the key and value types to decode.
    public static Map<Integer, StockHq[]> cache_mData = new HashMap<Integer, StockHq[]>();
    static {
        Integer key = Integer.valueOf(0);
        StockHq[] hqs = new StockHq[1];
        hqs[0] = new StockHq();

        cache_mData.put(key, hqs);

    }
}
