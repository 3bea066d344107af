/*
 * Wraps one two-level map, from int keys to maps of string to TagBasic, as JCE tag 0. readFrom
 * decodes it through a static template inside the stream's precision save and restore. writeTo
 * writes it back under the same tag.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserTagsVal extends JceStruct {
    public Map<Integer, Map<String, TagBasic>> usrTags = null;

    public UserTagsVal() {
    }

    public UserTagsVal(Map<Integer, Map<String, TagBasic>> usrTags) {
        this.usrTags = usrTags;
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * This template is one inner entry inside one outer entry, built once in the static block and
     * shared by every instance. It gives _is.read the key and value types at both levels of the
     * map.
     */
    public static Map<Integer, Map<String, TagBasic>> cache_usrTags;

    static {
        cache_usrTags = new HashMap<Integer, Map<String, TagBasic>>();
        Map<String, TagBasic> _mapCache = new HashMap<String, TagBasic>();
        _mapCache.put("", new TagBasic());
        cache_usrTags.put(Integer.valueOf(0), _mapCache);
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // The cast is unchecked; the decoded map's types follow the cache_usrTags template.
        this.usrTags = (Map<Integer, Map<String, TagBasic>>) _is.read(cache_usrTags, 0, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Only a null map skips tag 0; an empty map is still written, so the reader can tell an
        // empty map from a missing one.
        if (usrTags != null) {
            _os.write(this.usrTags, 0);
        }

        _os.resumePrecision();
    }
}
