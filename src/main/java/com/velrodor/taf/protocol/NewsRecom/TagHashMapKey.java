/*
 * Wraps a single tag code string as optional tag 0, which is skipped on write when null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagHashMapKey extends JceStruct {
    public String tagUniCode;

    public TagHashMapKey() {
        this.tagUniCode = "";
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        if (this.tagUniCode != null) {
            _os.write(this.tagUniCode, 0);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Read as optional, mirroring the null-guarded write at tag 0.
        this.tagUniCode = _is.readString(0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public TagHashMapKey(String tagUniCode) {
        this.tagUniCode = "";
        this.tagUniCode = tagUniCode;
    }
}
