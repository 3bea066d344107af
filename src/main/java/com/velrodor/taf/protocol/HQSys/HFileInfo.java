/*
 * Holds one file entry for a batch request: a name, position, checksum, length and compress flag
 * at tags 1 to 5, with tag 0 unused. All tags are optional on read. On write the two strings are
 * skipped when null, and the int and boolean tags are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileInfo extends JceStruct {
    public String sFileName = "";

    public int iPos = 0;

    public String sCheckSum = "";

    public int iLen = 0;

    /**
     * Starts true; because readFrom passes the current value as fallback, a missing tag 5 keeps
     * whatever the object already holds.
     */
    public boolean bCompress = true;

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sFileName = jceInputStream.readString(1, false);
        this.iPos = jceInputStream.read(this.iPos, 2, false);
        this.sCheckSum = jceInputStream.readString(3, false);
        this.iLen = jceInputStream.read(this.iLen, 4, false);
        this.bCompress = jceInputStream.read(this.bCompress, 5, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.sFileName != null) {
            jceOutputStream.write(this.sFileName, 1);
        }
        jceOutputStream.write(this.iPos, 2);
        if (this.sCheckSum != null) {
            jceOutputStream.write(this.sCheckSum, 3);
        }
        jceOutputStream.write(this.iLen, 4);
        jceOutputStream.write(this.bCompress, 5);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFileInfo() {
    }

    public HFileInfo(String sFileName, int iPos, String sCheckSum, int iLen, boolean bCompress) {
        this.sFileName = sFileName;
        this.iPos = iPos;
        this.sCheckSum = sCheckSum;
        this.iLen = iLen;
        this.bCompress = bCompress;
    }
}
