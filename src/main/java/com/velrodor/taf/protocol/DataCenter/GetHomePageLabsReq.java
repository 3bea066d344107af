/*
 * Holds two optional strings at tags 0 and 1. Each is written only when non-null and read back
 * from the same tag, between the save and resume precision calls.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetHomePageLabsReq extends JceStruct {
    public String sBusId = "";
    public String sXua = "";

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            _os.write(this.sBusId, 0);
        }
        // A null sXua drops only tag 1; tag 0 is still written when sBusId is set.
        if (null != this.sXua) {
            _os.write(this.sXua, 1);
        }
        _os.resumePrecision();
    }

    public GetHomePageLabsReq() {
    }

    public GetHomePageLabsReq(String sBusId, String sXua) {
        this.sBusId = sBusId;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
