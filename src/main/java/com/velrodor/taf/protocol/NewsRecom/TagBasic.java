/*
 * Records per-tag statistics: two long time values, four float score figures, an int count and an
 * optional nested TagAttr. writeTo always emits tags 0 to 6 and adds tag 7 only when attr is
 * non-null. readFrom reads every tag as optional, using cache_attr as the template for the nested
 * struct.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagBasic extends JceStruct {
    /**
     * Shared template handed to readFrom for tag 7. It is created once at class load and is never
     * assigned per instance.
     */
    public static TagAttr cache_attr = new TagAttr();
    public long lastTime;
    public long incTime;
    public float incPoint;
    public float oriPoint;
    public float currScr;
    public float sumIncPoint;
    public int sumCount;
    public TagAttr attr;

    public TagBasic() {
        this.lastTime = 0L;
        this.incTime = 0L;
        this.incPoint = 0.0F;
        this.oriPoint = 0.0F;
        this.currScr = 0.0F;
        this.sumIncPoint = 0.0F;
        this.sumCount = 0;
        this.attr = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // The seven primitive fields are written unconditionally in tag order 0 to 6, so any
        // value, including 0, appears on the wire.
        _os.write(this.lastTime, 0);
        _os.write(this.incTime, 1);
        _os.write(this.incPoint, 2);
        _os.write(this.oriPoint, 3);
        _os.write(this.currScr, 4);
        _os.write(this.sumIncPoint, 5);
        _os.write(this.sumCount, 6);
        if (this.attr != null) {
            _os.write(this.attr, 7);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each primitive read passes the current field value as its default argument, so the
        // object's existing state feeds those calls.
        this.lastTime = _is.read(this.lastTime, 0, false);
        this.incTime = _is.read(this.incTime, 1, false);
        this.incPoint = _is.read(this.incPoint, 2, false);
        this.oriPoint = _is.read(this.oriPoint, 3, false);
        this.currScr = _is.read(this.currScr, 4, false);
        this.sumIncPoint = _is.read(this.sumIncPoint, 5, false);
        this.sumCount = _is.read(this.sumCount, 6, false);
        // Casting the result to TagAttr relies on cache_attr's type; the field is left to whatever
        // the stream call returns when tag 7 is absent.
        this.attr = (TagAttr) _is.read(cache_attr, 7, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Defaults are set and then overwritten in the same order as the parameters; a null attr means
     * writeTo omits tag 7.
     */
    public TagBasic(long lastTime, long incTime, float incPoint, float oriPoint, float currScr, float sumIncPoint, int sumCount, TagAttr attr) {
        this.lastTime = 0L;
        this.incTime = 0L;
        this.incPoint = 0.0F;
        this.oriPoint = 0.0F;
        this.currScr = 0.0F;
        this.sumIncPoint = 0.0F;
        this.sumCount = 0;
        this.attr = null;
        this.lastTime = lastTime;
        this.incTime = incTime;
        this.incPoint = incPoint;
        this.oriPoint = oriPoint;
        this.currScr = currScr;
        this.sumIncPoint = sumIncPoint;
        this.sumCount = sumCount;
        this.attr = attr;
    }
}
