/*
 * Serializes one map from String keys to InfoBaseVal values at optional tag 0. The static block
 * builds a one-entry map as the template that readFrom passes to the stream, and writeTo skips the
 * tag when the map is null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TagInfoVal extends JceStruct {
    public static Map<String, InfoBaseVal> cache_infos;
    public Map<String, InfoBaseVal> infos;

    public TagInfoVal() {
        this.infos = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        if (this.infos != null) {
            _os.write(this.infos, 0);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The result is cast to a raw Map; the element types depend on the template built in the
        // static block.
        this.infos = (Map) _is.read(cache_infos, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public TagInfoVal(Map<String, InfoBaseVal> infos) {
        this.infos = null;
        this.infos = infos;
    }

    static {
        // The single entry gives the template map a concrete String key and an InfoBaseVal value.
        cache_infos = new HashMap<>();
        cache_infos.put("", new InfoBaseVal());
    }
}
