/*
 * Carries a reply with a result code at tag 0, a message at tag 1 and a code ID at tag 2. Every
 * tag is read as optional. writeTo always emits the int code but emits the two strings only when
 * they are not null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendCodeRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public String sCodeID = "";

    public SendCodeRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Unlike RegUserByMobileRsp and ResultRsp, iRet is read here with the required flag false.
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        this.sMsg = jceInputStream.readString(1, false);
        this.sCodeID = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        if (this.sCodeID != null) {
            jceOutputStream.write(this.sCodeID, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public SendCodeRsp(int iRet, String sMsg, String sCodeID) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sCodeID = sCodeID;
    }
}
