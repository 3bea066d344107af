/*
 * Has the same layout as MockReq, one optional header struct at tag 0 serialized through a JCE
 * tagged stream, so the two encode the same way for the same header. The static block creates this
 * class's own header template rather than sharing MockReq's.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MockReqBasic extends JceStruct {
    public HeaderInfo stHeader;
    public static HeaderInfo cache_stHeader;

    public MockReqBasic() {
        this.stHeader = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(MockReqBasic.cache_stHeader, 0, false);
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

    /**
     * Keeps the caller's header reference as given; a null argument makes writeTo skip tag 0.
     */
    public MockReqBasic(final HeaderInfo stHeader) {
        this.stHeader = null;
        this.stHeader = stHeader;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        MockReqBasic.cache_stHeader = new HeaderInfo();
    }
}
