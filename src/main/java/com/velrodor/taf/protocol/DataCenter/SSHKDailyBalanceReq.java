/*
 * A request whose only field is the string sBusId under tag 0. It is read as optional and written
 * only when non-null, with the stream's precision save and resume around each direction.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKDailyBalanceReq extends JceStruct {

    public String sBusId = "";

    public SSHKDailyBalanceReq() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        sBusId = _is.readString(0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != sBusId) {
            _os.write(sBusId, 0);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Stores sBusId unchanged; a null here makes writeTo produce a struct with no fields.
     */
    public SSHKDailyBalanceReq(String sBusId) {
        this.sBusId = sBusId;
    }
}
