/*
 * Builds a composite key from a prefix string (default "T_"), an int tag type and a tag code
 * string at tags 0 to 2. All tags are optional on read, and the two strings are skipped on write
 * when null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagListKey extends JceStruct {
    public String prefix;
    public int tagType;
    public String tagUniCode;

    public TagListKey() {
        // The "T_" default applies only to the no-argument constructor. The full constructor
        // replaces it with its argument.
        this.prefix = "T_";
        this.tagType = 0;
        this.tagUniCode = "";
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        if (this.prefix != null) {
            _os.write(this.prefix, 0);
        }

        _os.write(this.tagType, 1);
        if (this.tagUniCode != null) {
            _os.write(this.tagUniCode, 2);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The prefix read has no default argument, so a stream lacking tag 0 does not restore "T_"
        // from this code.
        this.prefix = _is.readString(0, false);
        this.tagType = _is.read(this.tagType, 1, false);
        this.tagUniCode = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Passing null for prefix or tagUniCode overwrites the defaults, and writeTo then omits tag 0
     * or tag 2.
     */
    public TagListKey(String prefix, int tagType, String tagUniCode) {
        this.prefix = "T_";
        this.tagType = 0;
        this.tagUniCode = "";
        this.prefix = prefix;
        this.tagType = tagType;
        this.tagUniCode = tagUniCode;
    }
}
