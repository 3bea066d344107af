/*
 * Record with three required fields (a byte array and two strings, tags 0 to 2), an optional
 * string at tag 3, and an optional two-level map at tag 4 whose innermost values are StatEvent
 * records. The map is handled as a whole, with string keys at both levels, through one write and
 * one read that uses the nested template built in the static block.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StatEventList extends JceStruct {

    public byte vGuid[] = null;
    public String sXua = "";
    public String sToken = "";
    public String uid = "";
    public Map<String, Map<String, StatEvent>> mapEvents = null;

    public StatEventList() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static public byte[] cache_vGuid;
    static public Map<String, Map<String, StatEvent>> cache_mapEvents;

    /**
     * The suppression covers the cast of the map read to its generic type. Because generics are
     * erased, that cast cannot check the key and value types at run time.
     */
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // vGuid, sXua and sToken are read as required. The no-arg constructor leaves sXua and
        // sToken as empty strings but leaves vGuid null.
        this.vGuid = stream.read(cache_vGuid, 0, true);
        this.sXua = stream.readString(1, true);
        this.sToken = stream.readString(2, true);
        this.uid = stream.readString(3, false);
        this.mapEvents = (Map<String, Map<String, StatEvent>>) stream.read(cache_mapEvents, 4, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        // These three tags are written with no null check, to match their required reads, so vGuid
        // must be set before writeTo.
        stream.write(this.vGuid, 0);
        stream.write(this.sXua, 1);
        stream.write(this.sToken, 2);
        if (this.uid != null) {
            stream.write(this.uid, 3);
        }
        if (this.mapEvents != null) {
            stream.write(this.mapEvents, 4);
        }
        stream.resumePrecision();
    }

    public StatEventList(byte[] vGuid, String sXua, String sToken, String uid, Map<String, Map<String, StatEvent>> mapEvents) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sToken = sToken;
        this.uid = uid;
        this.mapEvents = mapEvents;
    }

    static {
        // The map template holds one entry at each level: an outer key mapped to an inner map that
        // holds one default StatEvent. This gives the read a key and value type at both levels.
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
        cache_mapEvents = new HashMap<String, Map<String, StatEvent>>();
        Map<String, StatEvent> events = new HashMap<String, StatEvent>();
        events.put("", new StatEvent());
        cache_mapEvents.put("", events);
    }
}
