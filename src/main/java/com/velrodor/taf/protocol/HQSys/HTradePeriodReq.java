/*
 * Requests trade periods with nothing but a header under tag 0, which is optional on read and left
 * out of the output when null. The stream's precision state is saved and restored around each
 * pass.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTradePeriodReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public HTradePeriodReq() {
    }

    public HTradePeriodReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    /**
     * This shared template tells read to decode tag 0 as a HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
