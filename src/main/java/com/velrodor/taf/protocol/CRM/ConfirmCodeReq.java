/*
 * Request that carries a code ID, a mobile number, a code and a nested UniqueStr under tags 0 to
 * 3. Every tag is read with the flag true, and writeTo writes all four with no null checks. An
 * instance built with the no-argument constructor therefore still has sUniqueStr null when writeTo
 * runs, unless the caller sets it.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ConfirmCodeReq extends JceStruct {
    public static UniqueStr cache_sUniqueStr;
    public String sCodeID = "";
    public String sMobile = "";
    public String sCode = "";
    public UniqueStr sUniqueStr = null;

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        this.sCodeID = jce.readString(0, true);
        this.sMobile = jce.readString(1, true);
        this.sCode = jce.readString(2, true);
        // cache_sUniqueStr is only a template that tells read which struct type to decode. The
        // object it returns is cast and stored.
        this.sUniqueStr = (UniqueStr) jce.read(cache_sUniqueStr, 3, true);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        jce.write(this.sCodeID, 0);
        jce.write(this.sMobile, 1);
        jce.write(this.sCode, 2);
        jce.write(this.sUniqueStr, 3);
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public ConfirmCodeReq() {

    }

    public ConfirmCodeReq(String sCodeID, String sMobile, String sCode, UniqueStr sUniqueStr) {
        this.sCodeID = sCodeID;
        this.sMobile = sMobile;
        this.sCode = sCode;
        this.sUniqueStr = sUniqueStr;
    }

    static {
        cache_sUniqueStr = new UniqueStr();
    }
}
