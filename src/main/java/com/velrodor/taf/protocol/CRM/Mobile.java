/*
 * Holds two strings, an encrypted mobile number and its key, under tags 0 and 1. Both are read
 * with the flag true and written unconditionally, between the stream's precision save and resume
 * calls.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 加密手机
 * 
 */
public final class Mobile extends JceStruct {

    /**
     * 加密手机号
     */
    public String sEncriptMobile = "";

    /**
     * 密钥
     */
    public String sEncriptKey = "";

    public Mobile() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.sEncriptMobile = _is.readString(0, true);
        this.sEncriptKey = _is.readString(1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Unlike the optional fields in sibling structs, there is no null guard here, so both tags
        // are emitted on every call.
        _os.write(this.sEncriptMobile, 0);
        _os.write(this.sEncriptKey, 1);
        _os.resumePrecision();
    }

    public Mobile(String sEncriptMobile, String sEncriptKey) {
        this.sEncriptMobile = sEncriptMobile;
        this.sEncriptKey = sEncriptKey;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
