/*
 * Request made of two strings, business at tag 0 and id at tag 1. Both are read with the flag
 * false and both are skipped on write when null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetShareStatReq extends JceStruct {
    public String business = "";
    public String id = "";

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        this.business = jce.readString(0, false);
        this.id = jce.readString(1, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        // A null business omits tag 0 but still lets id be written under tag 1.
        if (this.business != null) {
            jce.write(this.business, 0);
        }

        if (this.id != null) {
            jce.write(this.id, 1);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public GetShareStatReq() {

    }

    public GetShareStatReq(String business, String id) {
        this.business = business;
        this.id = id;
    }
}
