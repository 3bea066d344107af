/*
 * Wraps a single int tag type at tag 0; it is always written and read back as optional, with the
 * current value passed as the default argument.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagHotKey extends JceStruct {
    public int tagType;

    public TagHotKey() {
        this.tagType = 0;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        _os.write(this.tagType, 0);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.tagType = _is.read(this.tagType, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public TagHotKey(int tagType) {
        this.tagType = 0;
        this.tagType = tagType;
    }
}
