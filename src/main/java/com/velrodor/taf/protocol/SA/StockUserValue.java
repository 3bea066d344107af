/*
 * Maps String keys to Integer values in mUids, stored at tag 0. The map is read wholesale into the
 * field and written only when it is non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockUserValue extends JceStruct {
    public Map<String, Integer> mUids = null;

    public StockUserValue() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        mUids = (Map) jceinputstream.read(cache_mUids, 0, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != mUids) {
            jceoutputstream.write(mUids, 0);
        }
        jceoutputstream.resumePrecision();
    }

    /**
     * The map is kept by reference, so changes the caller makes afterwards are sent by writeTo.
     */
    public StockUserValue(Map<String, Integer> mUids) {
        this.mUids = mUids;
    }

    public static Map<String, Integer> cache_mUids;

    static {
        cache_mUids = new HashMap();
        // A single sample entry with an Integer value of 0 tells the stream the map's key and
        // value types when it decodes tag 0.
        Integer zero = Integer.valueOf(0);
        cache_mUids.put("", zero);
    }
}
