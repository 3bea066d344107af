/*
 * Holds a single-file request: a HeaderInfo at tag 0, followed at tags 1 to 5 by the same name,
 * position, checksum, length and compress fields that HFileInfo uses. readFrom reads tags 0 to 5
 * in order with none required, using cache_stHeader, created in the static block, as the header
 * template. writeTo follows the same order and leaves out the header and the strings when they are
 * null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileReq extends JceStruct {
    public static HeaderInfo cache_stHeader;

    public HeaderInfo stHeader = null;

    public String sFileName = "";

    public int iPos = 0;

    public String sCheckSum = "";

    public int iLen = 0;

    /**
     * Defaults to true; the value passed to read is the current field, so an absent tag 5 keeps
     * true on a new request.
     */
    public boolean bCompress = true;

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sFileName = jceInputStream.readString(1, false);
        this.iPos = jceInputStream.read(this.iPos, 2, false);
        this.sCheckSum = jceInputStream.readString(3, false);
        this.iLen = jceInputStream.read(this.iLen, 4, false);
        this.bCompress = jceInputStream.read(this.bCompress, 5, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.sFileName != null) {
            jceOutputStream.write(this.sFileName, 1);
        }
        // iPos and iLen go out on every write, as 0 when unset.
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

    public HFileReq() {
    }

    public HFileReq(HeaderInfo stHeader, String sFileName, int iPos, String sCheckSum, int iLen, boolean bCompress) {
        this.stHeader = stHeader;
        this.sFileName = sFileName;
        this.iPos = iPos;
        this.sCheckSum = sCheckSum;
        this.iLen = iLen;
        this.bCompress = bCompress;
    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
