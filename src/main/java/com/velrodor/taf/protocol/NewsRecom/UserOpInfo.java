/*
 * Serializes one record of four numbers, a date string, a nested tag map and a NewsAttr as a JCE
 * struct with fixed tags 0 to 6. readFrom and writeTo must give each field the same tag. The
 * static cache_ templates tell the input stream the shape of the map and the struct class to
 * decode for tags 5 and 6.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserOpInfo extends JceStruct {
    public int opType = 0;
    public int readSec = 0;
    public int clkCount = 0;
    public long opStamp = 0;
    public String pubDate = "";
    public Map<Integer, Map<String, TagAttr>> opTags = null;
    public NewsAttr attr = null;

    public UserOpInfo() {
    }

    public UserOpInfo(int opType, int readSec, int clkCount, long opStamp, String pubDate, Map<Integer, Map<String, TagAttr>> opTags, NewsAttr attr) {
        this.opType = opType;
        this.readSec = readSec;
        this.clkCount = clkCount;
        this.opStamp = opStamp;
        this.pubDate = pubDate;
        this.opTags = opTags;
        this.attr = attr;
    }

    public void display(StringBuilder _os, int _level) {

    }

    /**
     * These one-entry templates are built once in the static block and shared by every instance.
     * readFrom hands them to _is.read so it knows the key and value types of the two-level map and
     * the struct class to create.
     */
    public static Map<Integer, Map<String, TagAttr>> cache_opTags;
    public static NewsAttr cache_attr;

    static {
        cache_opTags = new HashMap<Integer, Map<String, TagAttr>>();
        Map<String, TagAttr> _mapCache = new HashMap<String, TagAttr>();
        _mapCache.put("", new TagAttr());
        cache_opTags.put(Integer.valueOf(0), _mapCache);

        cache_attr = new NewsAttr();
    }

    public void readFrom(JceInputStream _is) {
        // saveResetPrecision and readResumePrecision bracket all the reads; the value returned at
        // the end is kept in _jce_double_precision_ so writeTo can reapply it with savePrecision.
        _is.saveResetPrecision();

        // Each read passes the current value as a type template and the field's tag; the false
        // argument marks the tag as not required.
        this.opType = _is.read(opType, 0, false);
        this.readSec = _is.read(readSec, 1, false);
        this.clkCount = _is.read(clkCount, 2, false);
        this.opStamp = _is.read(opStamp, 3, false);
        this.pubDate = _is.readString(4, false);
        // The cast is unchecked; the decoded map's actual key and value types follow the
        // cache_opTags template.
        this.opTags = (Map<Integer, Map<String, TagAttr>>) _is.read(cache_opTags, 5, false);
        this.attr = (NewsAttr) _is.read(cache_attr, 6, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Primitive fields are always written, even when zero. pubDate, opTags and attr are
        // skipped when null, so a null object field produces no tag 4, 5 or 6.
        _os.write(this.opType, 0);
        _os.write(this.readSec, 1);
        _os.write(this.clkCount, 2);
        _os.write(this.opStamp, 3);

        if (pubDate != null) {
            _os.write(this.pubDate, 4);
        }

        if (opTags != null) {
            _os.write(this.opTags, 5);
        }

        if (attr != null) {
            _os.write(this.attr, 6);
        }

        _os.resumePrecision();
    }
}
