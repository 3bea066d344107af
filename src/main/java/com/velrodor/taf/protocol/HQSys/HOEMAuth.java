/*
 * Holds an authorization result made of a return code, a message and three market flags, encoded
 * under tags 0 to 4 in the tagged JCE format. Only the message is null-checked before writing; the
 * int and the three booleans are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOEMAuth extends JceStruct {
    public boolean bHKL2;
    public boolean bHSL2;
    public boolean bUSL2;
    public int iRet;
    public String sMsg;

    public HOEMAuth() {
        // iRet starts at -1 and all three flags start at false, so an instance built with no
        // arguments writes -1 for tag 0 and false for tags 2 to 4.
        this.iRet = -1;
        this.sMsg = "";
        this.bHSL2 = false;
        this.bHKL2 = false;
        this.bUSL2 = false;
    }

    public HOEMAuth(int iRet, String sMsg, boolean bHSL2, boolean bHKL2, boolean bUSL2) {
        this.iRet = -1;
        this.sMsg = "";
        this.bHSL2 = false;
        this.bHKL2 = false;
        this.bUSL2 = false;
        // Arguments overwrite the defaults as given; a null sMsg is stored and then left out of
        // writeTo's output.
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.bHSL2 = bHSL2;
        this.bHKL2 = bHKL2;
        this.bUSL2 = bUSL2;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        this.sMsg = jceInputStream.readString(1, false);
        this.bHSL2 = jceInputStream.read(this.bHSL2, 2, false);
        this.bHKL2 = jceInputStream.read(this.bHKL2, 3, false);
        this.bUSL2 = jceInputStream.read(this.bUSL2, 4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        jceOutputStream.write(this.bHSL2, 2);
        jceOutputStream.write(this.bHKL2, 3);
        jceOutputStream.write(this.bUSL2, 4);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
