/*
 * Holds a map from Integer keys to SIndex values and moves it through the tagged JCE stream under
 * tag 1. The static map, whose one entry is 0 mapped to a new SIndex, is the sample the reader
 * receives.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SNotifyIndexRsp extends JceStruct {
    public Map<Integer, SIndex> mData = null;

    public SNotifyIndexRsp() {
    }
    public static Map<Integer, SIndex> cache_mData = new HashMap<>();
    static {
        cache_mData.put(0, new SIndex());
    }

    public SNotifyIndexRsp(Map<Integer, SIndex> mData) {
        this.mData = mData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.mData = (Map) _is.read(cache_mData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.mData != null) {
            // A null mData writes nothing, so the struct then encodes with no fields.
            _os.write(this.mData, 1);
        }
        _os.resumePrecision();
    }
}
