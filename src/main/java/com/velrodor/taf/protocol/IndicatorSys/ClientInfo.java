/*
 * Describes a client by a raw byte array at tag 0 and a string at tag 1. Both fields are written
 * only when non-null. readFrom decodes the byte array through the static one-byte cache_vGuid
 * sample, and it needs no cast because the result is already byte[].
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
    public byte[] vGuid = null;
    public String sXua = "";

    public ClientInfo() {
    }

    public ClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vGuid = jceInputStream.read(cache_vGuid, 0, false);
        sXua = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vGuid != null) {
            jceOutputStream.write(vGuid, 0);
        }
        if (sXua != null) {
            jceOutputStream.write(sXua, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Single-byte static sample for the tag 0 read, shared by all instances.
     */
    public static byte[] cache_vGuid = new byte[]{0};
}
