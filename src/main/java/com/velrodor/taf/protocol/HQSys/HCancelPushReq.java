/*
 * Wraps a single long id as tag 1 of a JCE struct. The id is always written, so a default-built
 * instance sends 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCancelPushReq extends JceStruct {
    public long lReqID;

    public HCancelPushReq() {
        lReqID = 0L;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // The current value is passed in with the tag. readFrom and writeTo must keep tag 1 in
        // step for round trips to match.
        lReqID = stream.read(lReqID, 1, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(lReqID, 1);
        stream.resumePrecision();
    }

    public HCancelPushReq(long lReqID) {
        this.lReqID = 0L;
        this.lReqID = lReqID;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
