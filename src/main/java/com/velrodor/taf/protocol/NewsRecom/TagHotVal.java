package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Serializes one map from String keys to TagBasic values at optional tag 0. The static block
 * builds a one-entry map, and readFrom passes it to the stream as the template for that tag. A
 * null map is skipped on write.
 */
public final class TagHotVal extends JceStruct {
    public static Map<String, TagBasic> cache_hotIDs;
    public Map<String, TagBasic> hotIDs;

    public TagHotVal() {
        this.hotIDs = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        if (this.hotIDs != null) {
            _os.write(this.hotIDs, 0);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The raw Map cast drops the generic types. The entries' actual types come from whatever
        // the stream builds from the template.
        this.hotIDs = (Map) _is.read(cache_hotIDs, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public TagHotVal(Map<String, TagBasic> hotIDs) {
        this.hotIDs = null;
        this.hotIDs = hotIDs;
    }

    static {
        // The single String-to-TagBasic entry gives the template map a concrete key and value
        // instance.
        cache_hotIDs = new HashMap<>();
        cache_hotIDs.put("", new TagBasic());
    }
}
