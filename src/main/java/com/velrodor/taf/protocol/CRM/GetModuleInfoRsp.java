/*
 * Response whose result code and message are read with the flag true at tags 0 and 1. These are
 * followed by tags 2 to 5, read with the flag false: a Right array, the sHqRights and sRD strings
 * and the boolean sUniqueClient. The static block builds a one-element Right array that serves as
 * the read template for tag 2. writeTo writes tags 0, 1 and 5 every time and skips tags 2 to 4
 * when null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetModuleInfoRsp extends JceStruct {
    public static Right[] cache_stRights;
    public int iRet = 0;
    public String sMsg = "";
    public Right[] stRights = null;
    public String sHqRights = "";
    public String sRD = "";
    /**
     * Despite its s prefix, sUniqueClient is a boolean. It starts true and is written at tag 5 on
     * every call.
     */
    public boolean sUniqueClient = true;

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        this.iRet = jce.read(this.iRet, 0, true);
        this.sMsg = jce.readString(1, true);
        this.stRights = (Right[]) jce.read(cache_stRights, 2, false);
        this.sHqRights = jce.readString(3, false);
        this.sRD = jce.readString(4, false);
        this.sUniqueClient = jce.read(this.sUniqueClient, 5, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        jce.write(this.iRet, 0);
        // sMsg is written with no null check, matching its read with the flag true at tag 1. A
        // null value goes straight to the stream's write.
        jce.write(this.sMsg, 1);
        if (this.stRights != null) {
            jce.write(this.stRights, 2);
        }

        if (this.sHqRights != null) {
            jce.write(this.sHqRights, 3);
        }

        if (this.sRD != null) {
            jce.write(this.sRD, 4);
        }

        jce.write(this.sUniqueClient, 5);
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public GetModuleInfoRsp() {

    }

    public GetModuleInfoRsp(int iRet, String sMsg, Right[] stRights, String sHqRights, String sRD, boolean sUniqueClient) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stRights = stRights;
        this.sHqRights = sHqRights;
        this.sRD = sRD;
        this.sUniqueClient = sUniqueClient;
    }

    static {
        // The single Right instance only gives the reader the element type for tag 2.
        cache_stRights = new Right[1];
        cache_stRights[0] = new Right();
    }
}
