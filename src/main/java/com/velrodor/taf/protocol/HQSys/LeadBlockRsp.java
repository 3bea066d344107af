/*
 * Wraps an optional array of SLeadBlkInfo entries at tag 0 for reading from and writing to a JCE
 * stream. The array sits at tag 0, so both sides of the exchange must agree on that tag. The
 * static block seeds a one-element template array that readFrom hands to the stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LeadBlockRsp extends JceStruct {
    public SLeadBlkInfo[] vecData;
    public static SLeadBlkInfo[] cache_vecData;

    public LeadBlockRsp() {
        this.vecData = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vecData = (SLeadBlkInfo[]) jceInputStream.read(LeadBlockRsp.cache_vecData, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vecData != null) {
            jceOutputStream.write(this.vecData, 0);
        }
        jceOutputStream.resumePrecision();
    }

    /**
     * Stores the caller's array reference as given; no copy is made, so later changes to that
     * array show up in what writeTo sends.
     */
    public LeadBlockRsp(final SLeadBlkInfo[] vecData) {
        this.vecData = null;
        this.vecData = vecData;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        LeadBlockRsp.cache_vecData = new SLeadBlkInfo[1];
        LeadBlockRsp.cache_vecData[0] = new SLeadBlkInfo();
    }
}
