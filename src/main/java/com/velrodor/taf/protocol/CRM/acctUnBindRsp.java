/*
 * Carries an account-unbind result, a return code and a message, through a JCE stream; readFrom
 * and writeTo use the same tags, 0 and 1, in the same order, so a struct written by one side reads
 * back field for field.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class acctUnBindRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";

    public acctUnBindRsp() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        // The precision value saved before the field reads ends up in the inherited
        // _jce_double_precision_ field, which writeTo later hands back to savePrecision.
        __jce_is.saveResetPrecision();
        this.iRet = __jce_is.read(this.iRet, 0, true);
        // Both fields are read with the required flag set, and writeTo emits both without a null
        // check to match.
        this.sMsg = __jce_is.readString(1, true);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        __jce_os.write(this.iRet, 0);
        __jce_os.write(this.sMsg, 1);
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public acctUnBindRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }
}
