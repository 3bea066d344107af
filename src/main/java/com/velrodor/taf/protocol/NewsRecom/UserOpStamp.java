/*
 * Serializes a prefix, an id and a long stamp as a JCE struct with tags 0, 1 and 2. readFrom and
 * writeTo visit the fields in the same tag order and wrap the work in the stream's precision save
 * and restore.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserOpStamp extends JceStruct {
    public String prefix = "";
    public String id = "";
    public long stamp = 0;

    public UserOpStamp() {
    }

    public UserOpStamp(String prefix, String id, long stamp) {
        this.prefix = prefix;
        this.id = id;
        this.stamp = stamp;
    }

    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // Both strings are read as optional tags, as the false argument shows.
        this.prefix = _is.readString(0, false);
        this.id = _is.readString(1, false);
        this.stamp = _is.read(stamp, 2, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // A null prefix or id is left out of the output, so the reader sees no tag 0 or 1 for it.
        // The stamp at tag 2 is always written.
        if (prefix != null) {
            _os.write(this.prefix, 0);
        }

        if (id != null) {
            _os.write(this.id, 1);
        }

        _os.write(this.stamp, 2);

        _os.resumePrecision();
    }
}
