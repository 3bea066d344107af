/*
 * Holds a single-file reply: a change flag, a byte buffer, a remain flag, a checksum and two int
 * sizes at tags 1 to 6, with tag 0 unused. Tags 1 and 3 are read as required and always written.
 * The buffer and checksum are written only when non-null, and the two sizes are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileRsp extends JceStruct {
    /**
     * A one-byte array, zeroed in the static block, passed to read as the template for the buffer
     * at tag 2.
     */
    public static byte[] cache_vBuf = new byte[1];

    public boolean bChg = false;

    public byte[] vBuf = null;

    public boolean bRemain = false;

    public String sCheckSum = "";

    public int iCompressSize = 0;

    public int iRawSize = 0;

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.bChg = jceInputStream.read(this.bChg, 1, true);
        this.vBuf = jceInputStream.read(cache_vBuf, 2, false);
        this.bRemain = jceInputStream.read(this.bRemain, 3, true);
        this.sCheckSum = jceInputStream.readString(4, false);
        // The two sizes fall back to their current values, 0 on a new object, when tag 5 or 6 is
        // absent.
        this.iCompressSize = jceInputStream.read(this.iCompressSize, 5, false);
        this.iRawSize = jceInputStream.read(this.iRawSize, 6, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.bChg, 1);
        if (this.vBuf != null) {
            jceOutputStream.write(this.vBuf, 2);
        }
        jceOutputStream.write(this.bRemain, 3);
        if (this.sCheckSum != null) {
            jceOutputStream.write(this.sCheckSum, 4);
        }
        jceOutputStream.write(this.iCompressSize, 5);
        jceOutputStream.write(this.iRawSize, 6);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFileRsp() {
    }

    public HFileRsp(boolean bChg, byte[] vBuf, boolean bRemain, String sCheckSum, int iCompressSize, int iRawSize) {
        this.bChg = bChg;
        this.vBuf = vBuf;
        this.bRemain = bRemain;
        this.sCheckSum = sCheckSum;
        this.iCompressSize = iCompressSize;
        this.iRawSize = iRawSize;
    }

    static {
        cache_vBuf[0] = 0;
    }
}
