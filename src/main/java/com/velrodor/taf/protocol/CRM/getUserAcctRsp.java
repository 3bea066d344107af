/*
 * Returns an account lookup result, a return code, an optional message and a nested AcctInfo,
 * through a JCE stream with matching tags 0 to 2 in readFrom and writeTo.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class getUserAcctRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public AcctInfo stAcctInfo = null;

    public getUserAcctRsp() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        // Only the return code is read with the required flag set; the message and account info
        // may be absent from the stream.
        this.iRet = __jce_is.read(this.iRet, 0, true);
        this.sMsg = __jce_is.readString(1, false);
        this.stAcctInfo = (AcctInfo) __jce_is.read(cache_stAcctInfo, 2, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        __jce_os.write(this.iRet, 0);
        if (this.sMsg != null) {
            __jce_os.write(this.sMsg, 1);
        }
        // A null AcctInfo, as left by the default constructor, drops tag 2 from the output.
        if (this.stAcctInfo != null) {
            __jce_os.write(this.stAcctInfo, 2);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public getUserAcctRsp(int iRet, String sMsg, AcctInfo stAcctInfo) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stAcctInfo = stAcctInfo;
    }

    /**
     * Static template shared by every instance, passed by readFrom to read for tag 2; the result
     * is cast to AcctInfo.
     */
    public static AcctInfo cache_stAcctInfo = new AcctInfo();
}
