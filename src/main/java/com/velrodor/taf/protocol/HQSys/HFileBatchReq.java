/*
 * Holds a batch request made of a HeaderInfo at tag 0 and an array of HFileInfo at tag 1, read and
 * written in that order. The static block seeds both templates, a HeaderInfo and a one-element
 * HFileInfo array, which readFrom passes to read as the type for each tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileBatchReq extends JceStruct {
    public static HeaderInfo cache_stHeader;
    public static HFileInfo[] cache_vFileInfo = new HFileInfo[1];

    public HeaderInfo stHeader = null;

    public HFileInfo[] vFileInfo = null;

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vFileInfo = (HFileInfo[]) jceInputStream.read(cache_vFileInfo, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Both fields start null and are written only when set, so a default object writes no tags
        // at all.
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.vFileInfo != null) {
            jceOutputStream.write(this.vFileInfo, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFileBatchReq() {
    }

    public HFileBatchReq(HeaderInfo stHeader, HFileInfo[] vFileInfo) {
        this.stHeader = stHeader;
        this.vFileInfo = vFileInfo;
    }

    static {
        HFileInfo[] hFileInfoArr = cache_vFileInfo;
        hFileInfoArr[0] = new HFileInfo();
        cache_stHeader = new HeaderInfo();
    }
}
