/*
 * Request structure with a token, a nested Client, a mobile string, a code and a code identifier,
 * carried under tags 0 to 4. readFrom and writeTo use the same mapping, every tag is optional on
 * read, and null fields are left out on write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindMobileReq extends JceStruct {
    /**
     * Template instance handed to read for tag 1 to select the Client type.
     */
    public static Client cache_stClientInfo = new Client();
    public String sCode = "";
    public String sCodeID = "";
    public String sMobile = "";
    public String sToken = "";
    public Client stClientInfo = null;

    public BindMobileReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The precision save here and the resume after the last read wrap the field reads as a
        // pair, and the resumed value is kept for writeTo.
        jceInputStream.saveResetPrecision();
        this.sToken = jceInputStream.readString(0, false);
        this.stClientInfo = (Client) jceInputStream.read(cache_stClientInfo, 1, false);
        this.sMobile = jceInputStream.readString(2, false);
        this.sCode = jceInputStream.readString(3, false);
        this.sCodeID = jceInputStream.readString(4, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 0);
        }
        // stClientInfo defaults to null, so unless the caller supplies a Client the output has no
        // tag 1, while tags 0, 2, 3 and 4 still go out as empty strings.
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 1);
        }
        if (this.sMobile != null) {
            jceOutputStream.write(this.sMobile, 2);
        }
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 3);
        }
        if (this.sCodeID != null) {
            jceOutputStream.write(this.sCodeID, 4);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public BindMobileReq(String sToken, Client stClientInfo, String sMobile, String sCode, String sCodeID) {
        this.sToken = sToken;
        this.stClientInfo = stClientInfo;
        this.sMobile = sMobile;
        this.sCode = sCode;
        this.sCodeID = sCodeID;
    }
}
