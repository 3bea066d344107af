/*
 * Carries a user name, an int module ID and a long time value as required tags 0, 1 and 2. They
 * are written and read in that order without null checks.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class WriteModuleByIDReq extends JceStruct {
    public int iModuleID = 0;
    public String sUserName = "";
    public long iTime = 0;

    public WriteModuleByIDReq() {
    }

    public WriteModuleByIDReq(String sUserName, int iModuleID, long iTime) {
        this.sUserName = sUserName;
        this.iModuleID = iModuleID;
        this.iTime = iTime;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sUserName = _is.readString(0, true);
        this.iModuleID = _is.read(this.iModuleID, 1, true);
        // iTime is a long, so it goes through the long overloads of read and write; changing its
        // type to int would change which overload both methods call.
        this.iTime = _is.read(this.iTime, 2, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.sUserName, 0);
        _os.write(this.iModuleID, 1);
        _os.write(this.iTime, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
