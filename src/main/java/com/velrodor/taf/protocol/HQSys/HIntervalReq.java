/*
 * Request made only of an optional HeaderInfo under JCE tag 0; with a null header, writeTo emits
 * no fields at all, only the precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIntervalReq extends JceStruct {

    /**
     * Template instance that tells the stream to decode tag 0 as a HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;

    public HIntervalReq() {
    }

    public HIntervalReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        stHeader = (HeaderInfo) inputStream.read(cache_stHeader, 0, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            outputStream.write(stHeader, 0);
        }
        outputStream.resumePrecision();
    }
}
