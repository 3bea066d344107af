/*
 * A request made of the string sBusId and two int dates at tags 0, 1 and 2. readFrom and writeTo
 * walk these fields in the same order inside the stream's precision save and resume.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowHSReq extends JceStruct {

    public String sBusId = "";
    public int iStartDate = 0;
    public int iEndDate = 0;

    public SSHKMoneyFlowHSReq() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        sBusId = _is.readString(0, false);
        iStartDate = _is.read(iStartDate, 1, false);
        iEndDate = _is.read(iEndDate, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != sBusId) {
            _os.write(sBusId, 0);
        }
        // The date ints are written even when they are 0, so a reader always gets tags 1 and 2;
        // only a null sBusId is dropped.
        _os.write(iStartDate, 1);
        _os.write(iEndDate, 2);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public SSHKMoneyFlowHSReq(String sBusId, int iStartDate, int iEndDate) {
        this.sBusId = sBusId;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
    }
}
