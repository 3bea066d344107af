/*
 * Pairs an int time at tag 1 with a string-to-string map at tag 2 and encodes both in the tagged
 * JCE stream. The static map is built once with a single empty-string entry and is the sample
 * passed to the reader for tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SL2DynamicData extends JceStruct {
    public static Map<String, String> cache_mField;

    public int iTime = 0;
    public Map<String, String> mField = null;

    public SL2DynamicData() {
    }

    static {
        cache_mField = new HashMap<>();
        cache_mField.put("", "");
    }

    public SL2DynamicData(int iTime, Map<String, String> mField) {
        this.iTime = iTime;
        this.mField = mField;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iTime = _is.read(this.iTime, 1, false);
        this.mField = (Map) _is.read(cache_mField, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iTime, 1);
        // With mField null only tag 1 is written, so a default-built entry encodes its time alone.
        if (this.mField != null) {
            _os.write(this.mField, 2);
        }
        _os.resumePrecision();
    }
}
