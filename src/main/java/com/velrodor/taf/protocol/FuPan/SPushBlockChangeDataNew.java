/*
 * Wraps a map from integer keys to arrays of the IC package's SBlockChange records as a single JCE
 * field, tag 1. writeTo writes the map only when it is non-null, and readFrom reads it back
 * optionally.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushBlockChangeDataNew extends JceStruct {

    public static Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> cache_mData;

    public Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> mData = null;

    public SPushBlockChangeDataNew() {
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != mData) {
            jceoutputstream.write(mData, 1);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        // cache_mData supplies the key and value types for decoding, and the result is cast back
        // to the typed map. Its single entry is a template.
        mData = (Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]>) jceinputstream.read(cache_mData, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public SPushBlockChangeDataNew(Map<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]> mData) {
        this.mData = mData;
    }

    static {
        // The template maps key 0 to a one-element array holding a default record, so both the key
        // type and the array element type are present in it.
        cache_mData = new HashMap<Integer, com.velrodor.taf.protocol.IC.SBlockChange[]>();
        Integer key = 0;
        com.velrodor.taf.protocol.IC.SBlockChange[] changes = new com.velrodor.taf.protocol.IC.SBlockChange[1];
        changes[0] = new com.velrodor.taf.protocol.IC.SBlockChange();
        cache_mData.put(key, changes);
    }
}
