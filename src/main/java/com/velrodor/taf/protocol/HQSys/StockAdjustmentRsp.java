/*
 * Response wrapping a single map from Integer keys to SIndexNew values under JCE tag 1; tag 0 is
 * not used. writeTo leaves a null map out of the output, and null is the no-arg default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockAdjustmentRsp extends JceStruct {

    public static Map<Integer, SIndexNew> cache_mData;
    public Map<Integer, SIndexNew> mData;

    static {
        // Prototype map with one entry under key 0, so the map read can learn the Integer key type
        // and the SIndexNew value type.
        cache_mData = new HashMap();
        Integer key = Integer.valueOf(0);
        cache_mData.put(key, new SIndexNew());
    }

    public StockAdjustmentRsp() {
        this.mData = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The map read uses cache_mData only as a type template, and the result is cast back to
        // Map.
        this.mData = (Map) jceInputStream.read(cache_mData, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.mData != null) {
            jceOutputStream.write(this.mData, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StockAdjustmentRsp(Map<Integer, SIndexNew> mData) {
        this.mData = mData;
    }
}
