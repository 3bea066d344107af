/*
 * Carries five account-related strings as a tagged structure. readFrom fills them from a JCE input
 * stream by tags 0 to 4, and writeTo emits them under the same tags, so both methods must keep the
 * same tag-to-field mapping. Every tag is optional on read, and writeTo skips any field that is
 * null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AcctInfo extends JceStruct {
    public String sUserName = "";
    public String sAcct = "";
    public String sMobile = "";
    public String sBind_type = "";
    public String sClient_id = "";

    public AcctInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Saves the stream's precision setting before any field is read; readResumePrecision at
        // the end pairs with it, and its result is kept in the inherited field so writeTo can
        // reapply it.
        jceInputStream.saveResetPrecision();
        this.sUserName = jceInputStream.readString(0, false);
        this.sAcct = jceInputStream.readString(1, false);
        this.sMobile = jceInputStream.readString(2, false);
        this.sBind_type = jceInputStream.readString(3, false);
        this.sClient_id = jceInputStream.readString(4, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is omitted rather than written, so a struct built with the five-argument
        // constructor and null arguments serializes only its non-null tags; for example, with only
        // sAcct set the output holds just tag 1.
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sUserName != null) {
            jceOutputStream.write(this.sUserName, 0);
        }
        if (this.sAcct != null) {
            jceOutputStream.write(this.sAcct, 1);
        }
        if (this.sMobile != null) {
            jceOutputStream.write(this.sMobile, 2);
        }
        if (this.sBind_type != null) {
            jceOutputStream.write(this.sBind_type, 3);
        }
        if (this.sClient_id != null) {
            jceOutputStream.write(this.sClient_id, 4);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public AcctInfo(String sUserName, String sAcct, String sMobile, String sBind_type, String sClient_id) {
        this.sUserName = sUserName;
        this.sAcct = sAcct;
        this.sMobile = sMobile;
        this.sBind_type = sBind_type;
        this.sClient_id = sClient_id;
    }
}
