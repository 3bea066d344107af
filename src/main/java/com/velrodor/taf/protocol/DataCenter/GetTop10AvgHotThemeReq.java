/*
 * Wraps a single business-id string as a JCE request struct; readFrom and writeTo use only tag 0,
 * and writeTo leaves that tag out when sBusId is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10AvgHotThemeReq extends JceStruct {
    public String sBusId = "";

    public GetTop10AvgHotThemeReq() {
    }

    public GetTop10AvgHotThemeReq(String sBusId) {
        this.sBusId = sBusId;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null id produces an empty struct body rather than an error.
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        _os.resumePrecision();
    }
}
