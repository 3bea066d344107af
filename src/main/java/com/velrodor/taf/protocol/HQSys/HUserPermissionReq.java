/*
 * Carries an optional header and a token string as JCE tags 0 and 1. Both are optional on read and
 * each is written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserPermissionReq extends JceStruct {
    public static HeaderInfo cache_stHeader;
    public HeaderInfo stHeader = null;
    public String sToken = "";

    public HUserPermissionReq() {
    }

    public HUserPermissionReq(HeaderInfo stHeader, String sToken) {
        this.stHeader = stHeader;
        this.sToken = sToken;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // cache_stHeader is assigned in the static block at the end of the class. Class
        // initialisation completes before any instance method runs, so it is already set when
        // readFrom uses it.
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        sToken = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        if (sToken != null) {
            jceOutputStream.write(sToken, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
