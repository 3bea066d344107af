/*
 * Holds a response code, message and id, and moves them through the JceStruct tagged stream under
 * tags 1, 2 and 3 in that order. code and id are always written, and msg is written only when
 * non-null. msg starts as an empty string, so a default response writes all three tags.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UploadIndexRsp extends JceStruct {
    public int code;
    public String msg;
    public int id;

    public UploadIndexRsp() {
        this.code = 0;
        this.msg = "";
        this.id = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Each int read passes the current value as the fallback for an absent tag, which is zero
        // after the default constructor.
        this.code = jceInputStream.read(this.code, 1, false);
        this.msg = jceInputStream.readString(2, false);
        this.id = jceInputStream.read(this.id, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(this._jce_double_precision_);
        jceos.write(this.code, 1);
        if (this.msg != null) {
            jceos.write(this.msg, 2);
        }
        jceos.write(this.id, 3);
        jceos.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public UploadIndexRsp(int code, String msg, int id) {
        this.code = 0;
        this.msg = "";
        this.id = 0;
        this.code = code;
        this.msg = msg;
        this.id = id;
    }
}
