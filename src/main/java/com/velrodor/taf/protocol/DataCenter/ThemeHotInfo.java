/*
 * Pairs a ThemeInfo (tag 0) with an array of String-to-Double maps (tag 1) for JCE serialization,
 * reading each field with a shared static template object and skipping null fields on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ThemeHotInfo extends JceStruct {
    public static ThemeInfo cache_stData = new ThemeInfo();
    /**
     * A one-element array whose single map is the element template readFrom passes to the stream
     * for tag 1.
     */
    public static Map<String, Double>[] cache_vDateHotInfo = new Map[1];

    public com.velrodor.taf.protocol.DataCenter.ThemeInfo stData = null;
    public Map<String, Double>[] vDateHotInfo = null;

    static {
        // Filled once at class load with a single String-to-Double entry, so the template shows
        // the reader both the key and value types.
        cache_vDateHotInfo[0] = new HashMap<String, Double>();
        Double defaultValue = 0.0;
        cache_vDateHotInfo[0].put("", defaultValue);
    }

    public ThemeHotInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        // Both tags are optional; the static templates are passed only to tell the stream what
        // types to decode.
        stData = (com.velrodor.taf.protocol.DataCenter.ThemeInfo) jceInputStream.read(cache_stData, 0, false);
        vDateHotInfo = (Map<String, Double>[]) jceInputStream.read(cache_vDateHotInfo, 1, false);


        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        // A default-constructed instance has both fields null, so it writes no tags at all between
        // the precision calls.
        if (null != stData) {
            jceOutputStream.write(stData, 0);
        }

        if (null != vDateHotInfo) {
            jceOutputStream.write(vDateHotInfo, 1);
        }

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public ThemeHotInfo(com.velrodor.taf.protocol.DataCenter.ThemeInfo stData, Map<String, Double>[] vDateHotInfo) {
        this.stData = stData;
        this.vDateHotInfo = vDateHotInfo;
    }

}
