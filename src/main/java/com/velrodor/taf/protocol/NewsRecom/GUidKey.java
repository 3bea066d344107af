/*
 * Carries a cache key as a prefix string and an id string under tags 0 and 1, both optional on
 * read and each written only when non-null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 关注股的key prefix : 前缀 默认 "G_", id : 例子：uid@unoid
 */
public final class GUidKey extends JceStruct {

    /**
     * Only a new object starts with "G_"; readFrom overwrites prefix with the result of the tag-0
     * read, and the argument constructor takes prefix as given.
     */
    public String prefix = "G_";
    public String id = "";

    public GUidKey() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.prefix = _is.readString(0, false);
        this.id = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null prefix or id drops its own tag from the output without affecting the other.
        if (null != this.prefix) {
            _os.write(this.prefix, 0);
        }
        if (null != this.id) {
            _os.write(this.id, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public GUidKey(String prefix, String id) {
        this.prefix = prefix;
        this.id = id;
    }
}
