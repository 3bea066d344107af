/*
 * Request structure with a token (tag 0), a nested Client (tag 1) and a name (tag 2); all three
 * are optional on read and omitted on write when null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindReq extends JceStruct {
    /**
     * Prototype passed to read so the stream decodes tag 1 as a Client.
     */
    public static Client cache_stClientInfo = new Client();
    public String sName = "";
    public String sToken = "";
    public Client stClientInfo = null;

    public BindReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sToken = jceInputStream.readString(0, false);
        this.stClientInfo = (Client) jceInputStream.read(cache_stClientInfo, 1, false);
        // The name occupies tag 2, after the nested struct, so the field declaration order does
        // not reflect the wire order.
        this.sName = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 0);
        }
        // Constructor arguments are stored as given, so null arguments reach this point and are
        // skipped on output.
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 1);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public BindReq(String sToken, Client stClientInfo, String sName) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sName = sName;
    }
}
