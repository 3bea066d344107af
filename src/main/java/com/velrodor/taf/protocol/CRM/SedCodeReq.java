/*
 * Encodes a request with an optional mobile string at tag 0 and an optional ClientInfo at tag 1 as
 * a JCE struct. It uses ClientInfo rather than the Client type used by the other request structs
 * here. writeTo drops either tag when its field is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SedCodeReq extends JceStruct {
    public String sMobile = "";
    public ClientInfo stClient = null;

    public SedCodeReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sMobile = jceInputStream.readString(0, false);
        this.stClient = ((ClientInfo) jceInputStream.read(cache_stClient, 1, false));
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sMobile != null) {
            jceOutputStream.write(this.sMobile, 0);
        }
        if (this.stClient != null) {
            jceOutputStream.write(this.stClient, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public SedCodeReq(String sMobile, ClientInfo stClient) {
        this.sMobile = sMobile;
        this.stClient = stClient;
    }

    /**
     * Shared ClientInfo sample that tells readFrom which type to decode at tag 1.
     */
    public static ClientInfo cache_stClient;
    static {
        cache_stClient = new ClientInfo();
    }
}
