/*
 * Request made up only of an optional HeaderInfo at tag 0 in the tagged JCE format; when the
 * header is null, writeTo writes no field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionBaseInfoReq extends JceStruct {
    /**
     * Shared prototype that tells the stream to decode tag 0 as a HeaderInfo; the result is cast
     * back before it is stored.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader;

    public HOptionBaseInfoReq() {
        this.stHeader = null;
    }

    public HOptionBaseInfoReq(HeaderInfo stHeader) {
        this.stHeader = null;
        this.stHeader = stHeader;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
