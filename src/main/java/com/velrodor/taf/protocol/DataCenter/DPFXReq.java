/*
 * Carries a single optional string under tag 0; writeTo omits it when null, and readFrom reads it
 * back from the same tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DPFXReq extends JceStruct {
    public String sBusId = "";

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Setting sBusId to null, including through the constructor, leaves tag 0 out of the
        // stream.
        if (null != this.sBusId) {
            _os.write(this.sBusId, 0);
        }
        _os.resumePrecision();
    }

    public DPFXReq() {
    }

    public DPFXReq(String sBusId) {
        this.sBusId = sBusId;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
