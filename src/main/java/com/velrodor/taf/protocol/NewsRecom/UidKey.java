/*
 * Builds a user key from a prefix string (default "U_") and an id string at tags 0 and 1. Both are
 * null-guarded on write and optional on read.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UidKey extends JceStruct {
    public String prefix;
    public String id;

    public UidKey() {
        // The "U_" default exists only for the no-argument constructor. The two-argument
        // constructor overwrites it with its argument.
        this.prefix = "U_";
        this.id = "";
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        if (this.prefix != null) {
            _os.write(this.prefix, 0);
        }

        if (this.id != null) {
            _os.write(this.id, 1);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Neither string read passes a default, so the "U_" prefix is not restored by this code
        // when tag 0 is missing.
        this.prefix = _is.readString(0, false);
        this.id = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public UidKey(String prefix, String id) {
        this.prefix = "U_";
        this.id = "";
        this.prefix = prefix;
        this.id = id;
    }
}
