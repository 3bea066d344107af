/*
 * Response with a result code, a message and an array of BindInfo under tags 0 to 2, all read with
 * the flag false. The static block builds a one-element array holding a fresh BindInfo. readFrom
 * passes that array to read as the template for tag 2 and casts the result to BindInfo[].
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetBindListRsp extends JceStruct {
    public static BindInfo[] cache_stBindInfos;
    public int iRet = 0;
    public String sMsg = "";
    public BindInfo[] stBindInfos = null;

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        this.iRet = jce.read(this.iRet, 0, false);
        this.sMsg = jce.readString(1, false);
        // The template array supplies the element type to the reader. Whatever read returns
        // replaces stBindInfos.
        this.stBindInfos = (BindInfo[]) jce.read(cache_stBindInfos, 2, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        jce.write(this.iRet, 0);
        if (this.sMsg != null) {
            jce.write(this.sMsg, 1);
        }

        // A null array is left out of the stream. An empty, non-null array is still written under
        // tag 2.
        if (this.stBindInfos != null) {
            jce.write(this.stBindInfos, 2);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public GetBindListRsp() {

    }

    public GetBindListRsp(int iRet, String sMsg, BindInfo[] stBindInfos) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stBindInfos = stBindInfos;
    }

    static {
        cache_stBindInfos = new BindInfo[1];
        cache_stBindInfos[0] = new BindInfo();
    }
}
