/*
 * Returns the result of a follow-status query, a return code, a message and a status int, through
 * a JCE stream using tags 0 to 2 in the same order in both directions.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class isFollowWXRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public int iStatus = 0;

    public isFollowWXRsp() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        // All three tags are read with the required flag set, and writeTo writes every field
        // without a null check, so each written response carries all three tags.
        this.iRet = __jce_is.read(this.iRet, 0, true);
        this.sMsg = __jce_is.readString(1, true);
        this.iStatus = __jce_is.read(this.iStatus, 2, true);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        __jce_os.write(this.iRet, 0);
        __jce_os.write(this.sMsg, 1);
        __jce_os.write(this.iStatus, 2);
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public isFollowWXRsp(int iRet, String sMsg, int iStatus) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iStatus = iStatus;
    }
}
