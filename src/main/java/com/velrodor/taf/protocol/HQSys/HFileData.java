/*
 * Holds one file entry of a batch: a name, two flags, a byte buffer, a remain flag and a checksum,
 * at tags 1 to 6 with tag 0 unused. Tags 1, 3 and 5 are read with the required flag set and are
 * always written. The other tags are optional on read, and of these the buffer and checksum are
 * written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileData extends JceStruct {
    /**
     * A one-byte template, zeroed in the static block, that readFrom passes for tag 4; the field
     * gets whatever array read returns.
     */
    public static byte[] cache_vBuf = new byte[1];

    public String sFileName = "";

    /**
     * Starts true, and readFrom passes the current value as fallback, so on a new object a missing
     * tag 2 leaves it true.
     */
    public boolean bCompress = true;

    public boolean bChg = false;

    public byte[] vBuf = null;

    public boolean bRemain = false;

    public String sCheckSum = "";

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sFileName = jceInputStream.readString(1, true);
        this.bCompress = jceInputStream.read(this.bCompress, 2, false);
        this.bChg = jceInputStream.read(this.bChg, 3, true);
        this.vBuf = jceInputStream.read(cache_vBuf, 4, false);
        this.bRemain = jceInputStream.read(this.bRemain, 5, true);
        this.sCheckSum = jceInputStream.readString(6, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // sFileName is written without a null check, matching the required read of tag 1.
        jceOutputStream.write(this.sFileName, 1);
        jceOutputStream.write(this.bCompress, 2);
        jceOutputStream.write(this.bChg, 3);
        if (this.vBuf != null) {
            jceOutputStream.write(this.vBuf, 4);
        }
        jceOutputStream.write(this.bRemain, 5);
        if (this.sCheckSum != null) {
            jceOutputStream.write(this.sCheckSum, 6);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFileData() {
    }

    public HFileData(String sFileName, boolean bCompress, boolean bChg, byte[] vBuf, boolean bRemain, String sCheckSum) {
        this.sFileName = sFileName;
        this.bCompress = bCompress;
        this.bChg = bChg;
        this.vBuf = vBuf;
        this.bRemain = bRemain;
        this.sCheckSum = sCheckSum;
    }

    static {
        cache_vBuf[0] = 0;
    }
}
