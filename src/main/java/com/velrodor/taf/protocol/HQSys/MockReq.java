/*
 * Carries only an optional header struct at tag 0, converted to and from a JCE tagged stream. A
 * default instance has a null header, so writeTo emits an empty body between its precision calls,
 * and readFrom passes the shared cache_stHeader from the static block as the type template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MockReq extends JceStruct {
    public HeaderInfo stHeader;
    public static HeaderInfo cache_stHeader;

    public MockReq() {
        this.stHeader = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // cache_stHeader is only passed in, never reassigned, so one template serves every read.
        this.stHeader = (HeaderInfo) jceInputStream.read(MockReq.cache_stHeader, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public MockReq(final HeaderInfo stHeader) {
        this.stHeader = null;
        this.stHeader = stHeader;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        MockReq.cache_stHeader = new HeaderInfo();
    }
}
