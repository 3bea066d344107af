/*
 * Holds an optional string at tag 0 and an int at tag 1. The int is always written and the string
 * only when non-null, and readFrom reads both tags back in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetJjzlListReq extends JceStruct {
    public String sBusId = "";
    public int iType = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        this.iType = _is.read(this.iType, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            _os.write(this.sBusId, 0);
        }
        // iType is written even at its default of 0, so a receiver cannot tell an unset value from
        // an explicit 0.
        _os.write(this.iType, 1);
        _os.resumePrecision();
    }

    public GetJjzlListReq() {
    }

    public GetJjzlListReq(String sBusId, int iType) {
        this.sBusId = sBusId;
        this.iType = iType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
