/*
 * Serializes a client identity made of a byte-array identifier at tag 0 and a string at tag 1,
 * with readFrom and writeTo using the same tags so that a round trip puts each value back in its
 * field.
 */
package com.velrodor.taf.protocol.HQExtend;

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
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision(); vGuid = ois.read(cache_vGuid, 0, false);
        sXua = ois.readString(1, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        // Null fields are skipped instead of being written, so the output then has no entry for
        // that tag.
        oos.savePrecision(_jce_double_precision_); if (null != vGuid) {
            oos.write(vGuid, 0);
        }
        if (null != sXua) {
            oos.write(sXua, 1);
        }
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Shared static one-byte sample handed to read for tag 0 so the byte[] type is known; every
     * instance uses this one array, so nothing should modify it.
     */
    public static byte[] cache_vGuid;

    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = (byte) 0;
    }
}
