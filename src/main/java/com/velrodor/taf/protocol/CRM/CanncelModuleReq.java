/*
 * Request structure carrying a user name under tag 0 and an order identifier under tag 2, both
 * required on read and written unconditionally.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CanncelModuleReq extends JceStruct {
    public String sOrderID = "";
    public String sUserName = "";

    public CanncelModuleReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sUserName = jceInputStream.readString(0, true);
        // Tag 1 is neither read nor written; the order identifier sits at tag 2, and readFrom and
        // writeTo must agree on that number.
        this.sOrderID = jceInputStream.readString(2, true);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.sUserName, 0);
        // Both values go out without null checks, so callers set them before serializing.
        jceOutputStream.write(this.sOrderID, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public CanncelModuleReq(String sUserName, String sOrderID) {
        this.sUserName = sUserName;
        this.sOrderID = sOrderID;
    }
}
