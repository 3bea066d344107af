/*
 * Request carrying an int type at tag 0 and a server-name string at tag 1, serialized to and from
 * a JCE tagged stream. Both reads pass true as the required flag, unlike the optional reads in the
 * neighbouring structs, so both tags are expected in every incoming stream. writeTo writes both
 * fields without null checks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MFlowReq extends JceStruct {
    public int mFlowType;
    public String sServerName;
    public static int cache_mFlowType;

    public MFlowReq() {
        this.mFlowType = 0;
        // sServerName starts as an empty string, so a default instance still has a value to write
        // at tag 1.
        this.sServerName = "";
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.mFlowType = jceInputStream.read(this.mFlowType, 0, true);
        this.sServerName = jceInputStream.readString(1, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.mFlowType, 0);
        jceOutputStream.write(this.sServerName, 1);
        jceOutputStream.resumePrecision();
    }

    public MFlowReq(final int mFlowType, final String sServerName) {
        this.mFlowType = 0;
        this.sServerName = "";
        this.mFlowType = mFlowType;
        this.sServerName = sServerName;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }
}
