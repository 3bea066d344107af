/*
 * Carries a result code and a message through a JCE stream under tags 0 and 1. readFrom and
 * writeTo each wrap their work in the stream's precision calls and share the inherited
 * _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyProSendRsp extends JceStruct {

    public int iRet = 0;
    public String sMsg = "";

    public NotifyProSendRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        iRet = _is.read(iRet, 0, false);
        sMsg = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        // iRet is written unconditionally, but a null sMsg leaves tag 1 out of the output
        // entirely.
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public NotifyProSendRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }
}
