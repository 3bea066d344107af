/*
 * Request with an optional header at tag 0 and two int fields at tags 1 and 2, serialized through
 * the JCE tagged stream. The header is the only field that can be skipped on write; both ints are
 * always written, so a default instance sends 0 for each. The static block fills cache_stHeader,
 * the template instance shared by all readFrom calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LeadBlockReq extends JceStruct {
    public HeaderInfo stHeader;
    public int iDate;
    public int iBlockType;
    public static HeaderInfo cache_stHeader;

    public LeadBlockReq() {
        this.stHeader = null;
        this.iDate = 0;
        this.iBlockType = 0;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(LeadBlockReq.cache_stHeader, 0, false);
        // Each int read passes the field's current value alongside the tag, so on a fresh instance
        // the fallback for a missing optional tag is 0.
        this.iDate = jceInputStream.read(this.iDate, 1, false);
        this.iBlockType = jceInputStream.read(this.iBlockType, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.iDate, 1);
        jceOutputStream.write(this.iBlockType, 2);
        jceOutputStream.resumePrecision();
    }

    public LeadBlockReq(final HeaderInfo stHeader, final int iDate, final int iBlockType) {
        this.stHeader = null;
        this.iDate = 0;
        this.iBlockType = 0;
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.iBlockType = iBlockType;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        LeadBlockReq.cache_stHeader = new HeaderInfo();
    }
}
