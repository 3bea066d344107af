/*
 * Encodes two int fields, iFlag at tag 0 and iType at tag 1, as a JCE struct. Both are read as
 * optional and written on every call, since primitives have no null to skip.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendModuleICONReq extends JceStruct {
    public int iFlag = 0;
    public int iType = 0;

    public SendModuleICONReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Each read passes the field's current value as its first argument, which is 0 for a
        // default-constructed instance.
        this.iFlag = jceInputStream.read(this.iFlag, 0, false);
        this.iType = jceInputStream.read(this.iType, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iFlag, 0);
        jceOutputStream.write(this.iType, 1);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public SendModuleICONReq(int iFlag, int iType) {
        this.iFlag = iFlag;
        this.iType = iType;
    }
}
