/*
 * Carries one optional header across a JCE tagged stream. readFrom decodes tag 0 into stHeader,
 * and writeTo emits it under the same tag only when it is non-null, so a null header simply leaves
 * tag 0 out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCWVerReq extends JceStruct {
    /**
     * Shared sample handed to stream.read to tell it which struct type tag 0 holds.
     */
    public static HeaderInfo cache_stHeader;
    public HeaderInfo stHeader = null;

    static {
        cache_stHeader = new HeaderInfo();
    }

    public HCWVerReq() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        stHeader = (HeaderInfo) stream.read(cache_stHeader, 0, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            stream.write(stHeader, 0);
        }
        stream.resumePrecision();
    }

    public HCWVerReq(HeaderInfo stHeader) {
        this.stHeader = null;
        this.stHeader = stHeader;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
