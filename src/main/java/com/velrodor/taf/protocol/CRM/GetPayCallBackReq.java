/*
 * Request holding a user name at tag 0 and a nested Client struct at tag 1. Both are read with the
 * flag false and both are skipped on write when null. cache_stClient, created in the static block,
 * is the template that read needs to decode tag 1 as a Client.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetPayCallBackReq extends JceStruct {
    public static Client cache_stClient;
    public String sUserName = "";
    public Client stClient = null;

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        this.sUserName = jce.readString(0, false);
        // The returned object is cast to Client and replaces stClient.
        this.stClient = (Client) jce.read(cache_stClient, 1, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        if (this.sUserName != null) {
            jce.write(this.sUserName, 0);
        }

        if (this.stClient != null) {
            jce.write(this.stClient, 1);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public GetPayCallBackReq() {

    }

    public GetPayCallBackReq(String sUserName, Client stClient) {
        this.sUserName = sUserName;
        this.stClient = stClient;
    }

    static {
        cache_stClient = new Client();
    }
}
