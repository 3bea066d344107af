/*
 * Bundles a CommonLogin, an int client type and a ClientInfo into one request under tags 0, 1 and
 * 2. The static block creates the cache_ instances once. Each read call is handed one of them as a
 * template for its nested struct type, and the decoded object is cast and stored in the field.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommonLoginReq extends JceStruct {
    public static CommonLogin cache_stLogin;
    public static int cache_stClientType;
    public static ClientInfo cache_stClient;
    public CommonLogin stLogin = null;
    public int stClientType = 0;
    public ClientInfo stClient = null;

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        // Only tag 0 is read with the flag true in this struct. The returned object is cast back
        // to CommonLogin.
        this.stLogin = (CommonLogin) jce.read(cache_stLogin, 0, true);
        this.stClientType = jce.read(this.stClientType, 1, false);
        this.stClient = (ClientInfo) jce.read(cache_stClient, 2, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        // stLogin and stClientType are written without a null check. Only stClient at tag 2 is
        // skipped when null.
        jce.write(this.stLogin, 0);
        jce.write(this.stClientType, 1);
        if (this.stClient != null) {
            jce.write(this.stClient, 2);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public CommonLoginReq() {

    }

    public CommonLoginReq(CommonLogin stLogin, int stClientType, ClientInfo stClient) {
        this.stLogin = stLogin;
        this.stClientType = stClientType;
        this.stClient = stClient;
    }

    static {
        cache_stLogin = new CommonLogin();
        cache_stClientType = 0;
        cache_stClient = new ClientInfo();
    }
}
