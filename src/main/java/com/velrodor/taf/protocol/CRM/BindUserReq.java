/*
 * Request structure carrying a third-platform string and a union id as required tags 0 and 1, then
 * an optional user name, ExtUserInfo, Client, open id and token under tags 2 to 6. Two static
 * prototypes steer decoding of the nested structs, and writeTo mirrors readFrom tag for tag.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindUserReq extends JceStruct {
    public static Client cache_stClientInfo = new Client();
    /**
     * Template for tag 3; like cache_stClientInfo for tag 4, it only tells the stream which type
     * to build.
     */
    public static ExtUserInfo cache_stExUserInfo = new ExtUserInfo();
    public String sOpenId = "";
    public String sThirdPlat = "";
    public String sToken = "";
    public String sUnionId = "";
    public String sUserName = "";
    public Client stClientInfo = null;
    public ExtUserInfo stExUserInfo = null;

    public BindUserReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tags 0 and 1 are the only reads in this struct flagged as required; tags 2 to 6 are
        // optional.
        this.sThirdPlat = jceInputStream.readString(0, true);
        this.sUnionId = jceInputStream.readString(1, true);
        this.sUserName = jceInputStream.readString(2, false);
        this.stExUserInfo = (ExtUserInfo) jceInputStream.read(cache_stExUserInfo, 3, false);
        this.stClientInfo = (Client) jceInputStream.read(cache_stClientInfo, 4, false);
        this.sOpenId = jceInputStream.readString(5, false);
        this.sToken = jceInputStream.readString(6, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // The two required fields are written without a null check, unlike tags 2 to 6, so they
        // are expected to be set before writeTo runs.
        jceOutputStream.write(this.sThirdPlat, 0);
        jceOutputStream.write(this.sUnionId, 1);
        if (this.sUserName != null) {
            jceOutputStream.write(this.sUserName, 2);
        }
        // Nested structs are emitted only when present; a default-constructed request leaves both
        // null and so writes neither tag 3 nor tag 4.
        if (this.stExUserInfo != null) {
            jceOutputStream.write(this.stExUserInfo, 3);
        }
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 4);
        }
        if (this.sOpenId != null) {
            jceOutputStream.write(this.sOpenId, 5);
        }
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 6);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public BindUserReq(String sThirdPlat, String sUnionId, String sUserName, ExtUserInfo stExUserInfo, Client stClientInfo, String sOpenId, String sToken) {
        this.sThirdPlat = sThirdPlat;
        this.sUnionId = sUnionId;
        this.sUserName = sUserName;
        this.stExUserInfo = stExUserInfo;
        this.stClientInfo = stClientInfo;
        this.sOpenId = sOpenId;
        this.sToken = sToken;
    }
}
