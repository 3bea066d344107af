/*
 * Carries two optional strings under Jce tags 0 and 1 and copies them to and from a Jce stream;
 * NotifyProSendReq embeds it as its header. readFrom and writeTo use the same tags, so a written
 * header reads back into the same fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Header extends JceStruct {

    public String sGuid = "";
    public String sXua = "";

    public Header() {
    }

    public Header(String sGuid, String sXua) {
        this.sGuid = sGuid;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null string is skipped, so its tag is then absent from the output.
        if(null != this.sGuid) {
            _os.write(this.sGuid, 0);
        }
        if(null != this.sXua) {
            _os.write(this.sXua, 1);
        }
        _os.resumePrecision();
    }
}
