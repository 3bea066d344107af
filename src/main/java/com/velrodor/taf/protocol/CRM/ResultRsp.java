/*
 * Carries a generic result as a JCE struct: a required int code at tag 0 and an optional user name
 * at tag 1. writeTo always emits the code and emits the name only when it is not null, matching
 * the required and optional flags used in readFrom.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResultRsp extends JceStruct {
    public int iRet = 0;
    public String sUserName = "";

    public ResultRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.sUserName = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        if (this.sUserName != null) {
            jceOutputStream.write(this.sUserName, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Stores the arguments as given; a null sUserName is allowed and just drops tag 1 on write.
     */
    public ResultRsp(int iRet, String sUserName) {
        this.iRet = iRet;
        this.sUserName = sUserName;
    }
}
