/*
 * Serialises a request with an optional mobile string at tag 0, an optional Client at tag 1 and an
 * int sType at tag 2. All tags are read as optional. The two reference fields are written only
 * when not null, while sType, being a primitive, is written on every call.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendByMobileReq extends JceStruct {
    public String sMobile = "";
    public Client stClientInfo = null;
    /**
     * This is an int, read and written through the int overloads at tag 2.
     */
    public int sType = 0;

    public SendByMobileReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sMobile = jceInputStream.readString(0, false);
        this.stClientInfo = ((Client) jceInputStream.read(cache_stClientInfo, 1, false));
        this.sType = jceInputStream.read(this.sType, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sMobile != null) {
            jceOutputStream.write(this.sMobile, 0);
        }
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 1);
        }
        jceOutputStream.write(this.sType, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public SendByMobileReq(String sMobile, Client stClientInfo, int sType) {
        this.sMobile = sMobile;
        this.stClientInfo = stClientInfo;
        this.sType = sType;
    }

    /**
     * Static Client sample for tag 1, shared across instances.
     */
    public static Client cache_stClientInfo;
    static {
        cache_stClientInfo = new Client();
    }
}
