/*
 * Holds five optional login strings and moves them to and from a JCE stream under tags 0 to 4:
 * password, user name, mobile, e-mail and sEnPassWord. readFrom and writeTo must give each field
 * the same tag, so a value written under tag 2 is read back into sMobile. Both methods wrap their
 * field work in the stream's precision save and resume calls around _jce_double_precision_.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommonLogin extends JceStruct {
    public String sPassWord = "";
    public String sUserName = "";
    public String sMobile = "";
    public String sEMail = "";
    public String sEnPassWord = "";

    @Override
    public void readFrom(JceInputStream jce) {
        // This call pairs with readResumePrecision at the end of the method. Its result is kept in
        // _jce_double_precision_, which writeTo later hands to savePrecision.
        jce.saveResetPrecision();
        this.sPassWord = jce.readString(0, false);
        this.sUserName = jce.readString(1, false);
        this.sMobile = jce.readString(2, false);
        this.sEMail = jce.readString(3, false);
        this.sEnPassWord = jce.readString(4, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        // A null field is left out of the stream, so its tag is absent on the reading side. An
        // empty string is still written.
        if (this.sPassWord != null) {
            jce.write(this.sPassWord, 0);
        }

        if (this.sUserName != null) {
            jce.write(this.sUserName, 1);
        }

        if (this.sMobile != null) {
            jce.write(this.sMobile, 2);
        }

        if (this.sEMail != null) {
            jce.write(this.sEMail, 3);
        }

        if (this.sEnPassWord != null) {
            jce.write(this.sEnPassWord, 4);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public CommonLogin() {

    }

    public CommonLogin(String sPassWord, String sUserName, String sMobile, String sEMail, String sEnPassWord) {
        this.sPassWord = sPassWord;
        this.sUserName = sUserName;
        this.sMobile = sMobile;
        this.sEMail = sEMail;
        this.sEnPassWord = sEnPassWord;
    }
}
