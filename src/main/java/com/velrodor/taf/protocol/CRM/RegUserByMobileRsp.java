/*
 * Decodes and encodes the reply to a mobile registration. It has a required result code at tag 0,
 * a required message at tag 1 and an optional user name at tag 3. Tag 2 is not used here. The
 * numbers are what readFrom and writeTo agree on, so changing one side alone breaks round trips.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegUserByMobileRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public String sUserName = "";

    public RegUserByMobileRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, true);
        this.sUserName = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        jceOutputStream.write(this.sMsg, 1);
        // Only the optional user name is guarded; a null skips tag 3, which readFrom reads with
        // the required flag false.
        if (this.sUserName != null) {
            jceOutputStream.write(this.sUserName, 3);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public RegUserByMobileRsp(int iRet, String sMsg, String sUserName) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sUserName = sUserName;
    }
}
