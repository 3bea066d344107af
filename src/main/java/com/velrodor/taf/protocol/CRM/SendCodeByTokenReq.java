/*
 * Holds a token-based request as a JCE struct: an optional token string at tag 0 and an optional
 * Client at tag 1. readFrom and writeTo use the same two tags in the same order, and writeTo
 * leaves out any tag whose field is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendCodeByTokenReq extends JceStruct {
    public String sToken = "";
    public Client stClientInfo = null;

    public SendCodeByTokenReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sToken = jceInputStream.readString(0, false);
        // cache_stClientInfo is shared by all instances and serves as the type sample for tag 1;
        // the result is cast to Client.
        this.stClientInfo = ((Client) jceInputStream.read(cache_stClientInfo, 1, false));
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 0);
        }
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public SendCodeByTokenReq(String sToken, Client stClientInfo) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
    }

    public static Client cache_stClientInfo;
    static {
        cache_stClientInfo = new Client();
    }
}
