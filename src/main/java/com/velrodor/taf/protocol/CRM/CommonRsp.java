/*
 * Carries an int result code at tag 0 and a message at tag 1 through a JCE stream. Both tags are
 * read with the flag false.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommonRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        this.iRet = jce.read(this.iRet, 0, false);
        this.sMsg = jce.readString(1, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        // iRet is a primitive, so it is written every time, even when 0. A null sMsg is left out,
        // and then only tag 0 is written.
        jce.write(this.iRet, 0);
        if (this.sMsg != null) {
            jce.write(this.sMsg, 1);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public CommonRsp() {

    }

    public CommonRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }
}
