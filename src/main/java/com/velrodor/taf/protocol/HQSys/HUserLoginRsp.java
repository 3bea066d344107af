/*
 * Holds an int eStatus and a message string as JCE tags 1 and 2. Tag 0 is not used on either side,
 * so readFrom and writeTo must both keep the numbering starting at 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserLoginRsp extends JceStruct {
    public static int cache_eStatus = 0;
    public int eStatus = 0;
    public String sMsg = "";

    public HUserLoginRsp() {
    }

    public HUserLoginRsp(int eStatus, String sMsg) {
        this.eStatus = eStatus;
        this.sMsg = sMsg;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        eStatus = jceInputStream.read(eStatus, 1, false);
        sMsg = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(eStatus, 1);
        // A null sMsg drops tag 2 from the output, while eStatus under tag 1 is always written.
        if (sMsg != null) {
            jceOutputStream.write(sMsg, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
