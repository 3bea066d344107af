/*
 * Models a password reset request as a JCE struct with six tags, 0 to 5: sToken, sMobile,
 * sEnNewPassWord, sCode, sCodeID and a Client. Every tag is read as optional, and writeTo skips
 * any field that is null, so any subset of the six can be sent.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResetPassWordReq extends JceStruct {
    public String sToken = "";
    public String sMobile = "";
    public String sEnNewPassWord = "";
    public String sCode = "";
    public String sCodeID = "";
    public Client stClientInfo = null;

    public ResetPassWordReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Every read here passes false for the required flag, unlike the required fields of
        // RegUserByMobileReq.
        this.sToken = jceInputStream.readString(0, false);
        this.sMobile = jceInputStream.readString(1, false);
        this.sEnNewPassWord = jceInputStream.readString(2, false);
        this.sCode = jceInputStream.readString(3, false);
        this.sCodeID = jceInputStream.readString(4, false);
        // The static cache_stClientInfo is the type sample for tag 5 and is the same object for
        // all instances.
        this.stClientInfo = ((Client) jceInputStream.read(cache_stClientInfo, 5, false));
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The write order follows tag order 0 to 5, matching readFrom.
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 0);
        }
        if (this.sMobile != null) {
            jceOutputStream.write(this.sMobile, 1);
        }
        if (this.sEnNewPassWord != null) {
            jceOutputStream.write(this.sEnNewPassWord, 2);
        }
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 3);
        }
        if (this.sCodeID != null) {
            jceOutputStream.write(this.sCodeID, 4);
        }
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 5);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public ResetPassWordReq(String sToken, String sMobile, String sEnNewPassWord, String sCode, String sCodeID, Client stClientInfo) {
        this.sToken = sToken;
        this.sMobile = sMobile;
        this.sEnNewPassWord = sEnNewPassWord;
        this.sCode = sCode;
        this.sCodeID = sCodeID;
        this.stClientInfo = stClientInfo;
    }

    public static Client cache_stClientInfo;
    static {
        cache_stClientInfo = new Client();
    }
}
