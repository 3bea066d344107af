/*
 * Holds three strings (cid, upId and name) at tags 0 to 2. Each string is written only when
 * non-null and read back as optional, in the same tag order.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TgTeacherAttr extends JceStruct {
    public String cid;
    public String upId;
    public String name;

    public TgTeacherAttr() {
        this.cid = "";
        this.upId = "";
        this.name = "";
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Each string is guarded on its own, so any subset of the three tags may appear in the
        // output.
        if (this.cid != null) {
            _os.write(this.cid, 0);
        }

        if (this.upId != null) {
            _os.write(this.upId, 1);
        }

        if (this.name != null) {
            _os.write(this.name, 2);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.cid = _is.readString(0, false);
        this.upId = _is.readString(1, false);
        this.name = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Defaults are set and then replaced, so null arguments remain null and their tags are left
     * out on write.
     */
    public TgTeacherAttr(String cid, String upId, String name) {
        this.cid = "";
        this.upId = "";
        this.name = "";
        this.cid = cid;
        this.upId = upId;
        this.name = name;
    }
}
