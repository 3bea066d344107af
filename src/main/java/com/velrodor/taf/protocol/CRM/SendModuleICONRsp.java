/*
 * Holds a reply with a required result code at tag 0, a required message at tag 1 and an optional
 * array of ModuleICON at tag 2. writeTo always writes the code and message, and writes the array
 * only when it is not null, so a null list leaves tag 2 out of the output.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendModuleICONRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public ModuleICON[] stModuleICONs = null;

    public SendModuleICONRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, true);
        // cache_stModuleICONs is a one-element array whose default ModuleICON shows the stream the
        // element type; the cast result replaces stModuleICONs.
        this.stModuleICONs = ((ModuleICON[]) jceInputStream.read(cache_stModuleICONs, 2, false));
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        jceOutputStream.write(this.sMsg, 1);
        if (this.stModuleICONs != null) {
            jceOutputStream.write(this.stModuleICONs, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public SendModuleICONRsp(int iRet, String sMsg, ModuleICON[] stModuleICONs) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stModuleICONs = stModuleICONs;
    }

    public static ModuleICON[] cache_stModuleICONs;
    static {
        cache_stModuleICONs = new ModuleICON[] { new ModuleICON() };
    }
}
