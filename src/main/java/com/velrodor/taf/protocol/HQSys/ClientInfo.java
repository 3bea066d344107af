/*
 * Holds a byte array and a string at tags 0 and 1. The bytes are read through a one-byte static
 * sample, and either tag is left out of the output when its field is null. Because vGuid starts
 * null and sXua starts empty, a fresh instance writes only tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {

    public byte[] vGuid = null;
    public String sXua = "";

    public ClientInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.vGuid = stream.read(cache_vGuid, 0, false);
        this.sXua = stream.readString(1, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.vGuid != null)
        {
            stream.write(this.vGuid, 0);
        }

        if (this.sXua != null)
        {
            stream.write(this.sXua, 1);
        }

        stream.resumePrecision();
    }

    public ClientInfo(byte[] vGuid, String sXua) {

        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public static byte[] cache_vGuid = new byte[1];

    static {
        // The zero only fills the sample slot that gives the reader its element type.
        cache_vGuid[0] = 0;

    }
}
