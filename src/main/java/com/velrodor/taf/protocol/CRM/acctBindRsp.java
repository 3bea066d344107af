/*
 * Holds the reply to a bind request: an int result code at tag 0 and a message at tag 1, both
 * required on read and always written.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class acctBindRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";

    public acctBindRsp() {
    }

    public acctBindRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The int read passes the current iRet, 0 on a fresh object, as its fallback argument.
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        _os.resumePrecision();
    }

    /**
     * Overridden with an empty body, so nothing is appended to the builder.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
