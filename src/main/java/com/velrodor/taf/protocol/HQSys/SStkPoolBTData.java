/*
 * Pairs an int day count at JCE tag 1 with a string-to-string field map at tag 2. Both are
 * optional on read. writeTo always emits tag 1 but emits tag 2 only when the map is non-null, so a
 * default instance, whose map starts null, writes only the day count.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SStkPoolBTData extends JceStruct {
    public int iDayNum;
    public Map<String, String> mField;
    public static Map<String, String> cache_mField = new HashMap<>();
    static {
        cache_mField.put("", "");
    }

    public SStkPoolBTData() {
        this.iDayNum = 0;
        this.mField = null;
    }

    public SStkPoolBTData(int iDayNum, Map<String, String> mField) {
        this.iDayNum = iDayNum;
        this.mField = mField;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iDayNum = jceInputStream.read(this.iDayNum, 1, false);
        // The map is decoded against cache_mField, whose single entry gives its key and value
        // types.
        this.mField = (Map) jceInputStream.read(cache_mField, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iDayNum, 1);
        if (this.mField != null) {
            jceOutputStream.write(this.mField, 2);
        }
        jceOutputStream.resumePrecision();
    }
}
