/*
 * Holds a version string, an int load time and a string-to-string map, and converts them to and
 * from JCE tags 0 to 2. Reads and writes share the same tag numbers. writeTo skips each reference
 * field when it is null, so an object built with the no-arg constructor writes no map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ServerMonitorInfo extends JceStruct {

    /**
     * Static prototype handed to the map read to give it the key and value types; its single entry
     * supplies the String key and String value types.
     */
    public static Map<String, String> cache_mapOther;
    public String sVersion;
    public int nFileDataLoadTime;
    public Map<String, String> mapOther;

    static {
        cache_mapOther = new HashMap();
        cache_mapOther.put("", "");
    }

    public ServerMonitorInfo() {
        this.sVersion = "";
        this.nFileDataLoadTime = 0;
        this.mapOther = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sVersion = jceInputStream.readString(0, false);
        this.nFileDataLoadTime = jceInputStream.read(this.nFileDataLoadTime, 1, false);
        // The generic read result is cast back to Map, and the prototype passed in is shared by
        // every instance.
        this.mapOther = (Map) jceInputStream.read(cache_mapOther, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.sVersion != null) {
            jceOutputStream.write(this.sVersion, 0);
        }
        jceOutputStream.write(this.nFileDataLoadTime, 1);
        if (this.mapOther != null) {
            jceOutputStream.write(this.mapOther, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public ServerMonitorInfo(String sVersion, int nFileDataLoadTime, Map<String, String> mapOther) {
        this.sVersion = sVersion;
        this.nFileDataLoadTime = nFileDataLoadTime;
        this.mapOther = mapOther;
    }
}
