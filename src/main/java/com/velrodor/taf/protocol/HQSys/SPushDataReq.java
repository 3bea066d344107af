/*
 * Holds a map from String keys to SIndex values and encodes it under tag 1 of the tagged JCE
 * stream. The static map, keyed by an empty string, is the shared sample handed to the reader for
 * tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushDataReq extends JceStruct {
    public Map<String, SIndex> mData = null;

    public SPushDataReq() {
    }
    public static Map<String, SIndex> cache_mData = new HashMap<>();

    static {
        SIndex sIndex = new SIndex();
        cache_mData.put("", sIndex);
    }

    public SPushDataReq(Map<String, SIndex> mData) {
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
        // A null mData is omitted, so nothing is written between the precision calls.
        if (this.mData != null) {
            _os.write(this.mData, 1);
        }
        _os.resumePrecision();
    }
}
