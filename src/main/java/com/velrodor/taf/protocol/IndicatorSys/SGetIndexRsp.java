/*
 * Carries two optional maps from Integer keys to SIndexNew: mData at tag 1 and mDataNew at tag 2.
 * Each SIndexNew in turn holds an SIndexDataNew array. Either map is left out of the output when
 * null, and both are read back through an unchecked raw Map cast.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexRsp extends JceStruct {
    public static Map<Integer, SIndexNew> cache_mData;
    public static Map<Integer, SIndexNew> cache_mDataNew;
    public Map<Integer, SIndexNew> mData = null;
    public Map<Integer, SIndexNew> mDataNew = null;

    public SGetIndexRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.mData = (Map) _is.read(cache_mData, 1, false);
        this.mDataNew = (Map) _is.read(cache_mDataNew, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.mData != null) {
            _os.write(this.mData, 1);
        }

        if (this.mDataNew != null) {
            _os.write(this.mDataNew, 2);
        }

        _os.resumePrecision();
    }

    public SGetIndexRsp(Map<Integer, SIndexNew> mData, Map<Integer, SIndexNew> mDataNew) {
        this.mData = mData;
        this.mDataNew = mDataNew;
    }

    static {
        // Each sample map holds one entry under key 0 with a default SIndexNew, giving the stream
        // instances of both the key and the value type.
        cache_mData = new HashMap<>();
        cache_mData.put(0, new SIndexNew());
        cache_mDataNew = new HashMap<>();
        cache_mDataNew.put(0, new SIndexNew());
    }
}
