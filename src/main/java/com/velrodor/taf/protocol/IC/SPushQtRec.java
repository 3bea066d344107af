/*
 * Pushes quote records as a map from a String key to SQtRec, kept under tag 1 and converted
 * through JCE. A null map writes nothing. Reading passes cache_mData so the stream knows to build
 * String keys and SQtRec values.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushQtRec extends JceStruct {
    public Map<String, SQtRec> mData = null; // 行情数据

    public SPushQtRec() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.mData = (Map)_is.read(cache_mData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(super._jce_double_precision_);
        if (mData != null) {
            _os.write(mData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * One sample entry built in the static block; only its key and value types matter to readFrom,
     * not its contents.
     */
    public static Map<String, SQtRec> cache_mData;
    static
    {
        cache_mData = new HashMap<>();
        cache_mData.put("", new SQtRec());
    }

    public SPushQtRec(Map<String, SQtRec> mData) {
        this.mData = mData;
    }
}
