/*
 * Sends an optional header at tag 0 and an int at tag 1. The header is skipped on write when null,
 * while iSdkVer is always written and defaults to 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCltInfoReq extends JceStruct {
    /**
     * Static sample that tells stream.read which struct type to decode at tag 0. It is shared by
     * every instance of this class.
     */
    public static HeaderInfo cache_stHeader;
    public HeaderInfo stHeader = null;
    public int iSdkVer = 0;

    static {
        cache_stHeader = new HeaderInfo();
    }

    public HCltInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        stHeader = (HeaderInfo) stream.read(cache_stHeader, 0, false);
        iSdkVer = stream.read(iSdkVer, 1, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            stream.write(stHeader, 0);
        }
        stream.write(iSdkVer, 1);
        stream.resumePrecision();
    }

    public HCltInfoReq(HeaderInfo stHeader, int iSdkVer) {
        this.stHeader = null;
        this.iSdkVer = 0;
        this.stHeader = stHeader;
        this.iSdkVer = iSdkVer;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
