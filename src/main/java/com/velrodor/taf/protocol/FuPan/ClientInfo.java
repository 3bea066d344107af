/*
 * Holds a client identifier as raw bytes and a client string, and moves both to and from the
 * tagged binary stream. readFrom and writeTo use the same tags, 0 for vGuid and 1 for sXua, and
 * both fields are optional.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 客户端信息
 */
public final class ClientInfo extends JceStruct {
    public byte[] vGuid = null;
    public String sXua = "";

    public ClientInfo() {

    }

    public ClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        // The save and resume calls bracket every field read, and the value they return is kept in
        // _jce_double_precision_ so writeTo can reapply it.
        jceInputStream.saveResetPrecision();
        this.vGuid = jceInputStream.read(cache_vGuid, 0, false);
        this.sXua = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null field is left out of the stream, so a reader sees that tag as missing.
        if (this.vGuid != null)
            jceOutputStream.write(this.vGuid, 0);
        if (this.sXua != null)
            jceOutputStream.write(this.sXua, 1);
        jceOutputStream.resumePrecision();
    }

    /**
     * One-element prototype that selects the byte-array read for tag 0.
     */
    public static byte[] cache_vGuid = new byte[1];

    static {
        cache_vGuid[0] = 0;
    }
}
