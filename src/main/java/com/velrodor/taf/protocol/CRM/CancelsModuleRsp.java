/*
 * Response structure holding an int result under tag 0 and a message under tag 1, both read as
 * required and both written without a null check.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CancelsModuleRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";

    public CancelsModuleRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Both reads pass true as the required flag; BuildRelationRsp has the same shape but reads
        // its tags as optional.
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, true);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        // sMsg is written without a null guard; it starts as an empty string, and the constructor
        // stores whatever it is given.
        jceOutputStream.write(this.sMsg, 1);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public CancelsModuleRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }
}
