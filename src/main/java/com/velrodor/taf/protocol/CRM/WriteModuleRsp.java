/*
 * Holds an int result code at tag 0 and a message at tag 1, both required, with the same layout as
 * WriteModuleByIDRsp.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class WriteModuleRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";

    public WriteModuleRsp() {
    }

    public WriteModuleRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Both fields are written without null checks to match their required reads; the message
        // starts as an empty string.
        _os.write(this.iRet, 0);
        _os.write(this.sMsg, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
