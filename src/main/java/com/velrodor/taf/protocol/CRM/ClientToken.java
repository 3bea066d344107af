/*
 * Token structure made of a required token string (tag 0), an int client type (tag 1) and an
 * optional nested ClientInfo (tag 2). readFrom decodes the nested struct through the static
 * cache_stClient template, and writeTo emits the first two tags unconditionally and the third only
 * when present.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientToken extends JceStruct {
    /**
     * Template telling the stream to decode tag 2 as ClientInfo.
     */
    public static ClientInfo cache_stClient = new ClientInfo();
    public static int cache_stClientType;
    public ClientInfo stClient = null;
    public int stClientType = 0;
    public String sToken = "";

    public ClientToken() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sToken = jceInputStream.readString(0, true);
        // stClientType is an int read as optional, with its current value passed alongside tag 1.
        this.stClientType = jceInputStream.read(this.stClientType, 1, false);
        this.stClient = (ClientInfo) jceInputStream.read(cache_stClient, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // sToken is written without a null check; readFrom treats it as required, and it is the
        // only required tag here.
        jceOutputStream.write(this.sToken, 0);
        jceOutputStream.write(this.stClientType, 1);
        if (this.stClient != null) {
            jceOutputStream.write(this.stClient, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public ClientToken(String sToken, int stClientType, ClientInfo stClient) {
        this.sToken = sToken;
        this.stClientType = stClientType;
        this.stClient = stClient;
    }
}
