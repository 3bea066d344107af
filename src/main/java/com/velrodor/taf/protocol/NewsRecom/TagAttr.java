/*
 * Holds a tag's name, code string and float score as tags 0 to 2, all optional on read.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagAttr extends JceStruct {
    public String name;
    public String unicode;
    public float distScore;

    public TagAttr() {
        this.name = "";
        this.unicode = "";
        this.distScore = 0.0F;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Both strings are skipped when null, while distScore is a primitive and always reaches
        // the stream at tag 2.
        if (this.name != null) {
            _os.write(this.name, 0);
        }

        if (this.unicode != null) {
            _os.write(this.unicode, 1);
        }

        _os.write(this.distScore, 2);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // All three reads are optional. distScore passes its current value as the default
        // argument, and the string reads pass no default.
        this.name = _is.readString(0, false);
        this.unicode = _is.readString(1, false);
        this.distScore = _is.read(this.distScore, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Defaults are assigned and then replaced, so the object holds exactly the arguments given,
     * including nulls.
     */
    public TagAttr(String name, String unicode, float distScore) {
        this.name = "";
        this.unicode = "";
        this.distScore = 0.0F;
        this.name = name;
        this.unicode = unicode;
        this.distScore = distScore;
    }
}
