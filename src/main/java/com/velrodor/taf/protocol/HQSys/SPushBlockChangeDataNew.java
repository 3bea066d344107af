/*
 * Holds a map from Integer keys to arrays of SBlockChange from the IC package and encodes it under
 * tag 1 of the tagged JCE stream. The static sample map nests two levels: key 0 maps to a
 * one-element array whose element is a fresh SBlockChange.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushBlockChangeDataNew extends JceStruct {
    public Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> mData = null;

    public SPushBlockChangeDataNew() {
    }
    public static Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> cache_mData = new HashMap<>();
    static {
        // SBlockChange comes from the IC package, so it is named by its full path everywhere in
        // this class.
        com.velrodor.taf.protocol.IC.SBlockChange[] changes = new com.velrodor.taf.protocol.IC.SBlockChange[1];
        changes[0] = new com.velrodor.taf.protocol.IC.SBlockChange();

        cache_mData.put(0, changes);
    }

    public SPushBlockChangeDataNew(Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> mData) {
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
        // Only a non-null mData is written; when it is null the struct encodes empty.
        if (this.mData != null) {
            _os.write(this.mData, 1);
        }
        _os.resumePrecision();
    }
}
