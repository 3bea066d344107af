/*
 * Returns an int result code and a message string as required tags 0 and 1, and converts them to
 * and from a JCE stream in that order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class WriteModuleByIDRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";

    public WriteModuleByIDRsp() {
    }

    public WriteModuleByIDRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The true argument marks each tag as required, so both must be present in the incoming
        // data.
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

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
