/*
 * Response with a boolean bTrading and two long values, lInterval and iSequence, under JCE tags 1
 * to 3, with tag 0 unused. All three are primitives, so writeTo always emits them, and readFrom
 * keeps the current value when a tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIntervalRsp extends JceStruct {

    public boolean bTrading = false;
    public long lInterval = 0L;
    /**
     * Held as a long, so values beyond the int range survive a round trip.
     */
    public long iSequence = 0L;

    public HIntervalRsp() {
    }

    public HIntervalRsp(boolean bTrading, long lInterval, long iSequence) {
        this.bTrading = bTrading;
        this.lInterval = lInterval;
        this.iSequence = iSequence;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        bTrading = inputStream.read(bTrading, 1, false);
        lInterval = inputStream.read(lInterval, 2, false);
        iSequence = inputStream.read(iSequence, 3, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        outputStream.write(bTrading, 1);
        outputStream.write(lInterval, 2);
        outputStream.write(iSequence, 3);
        outputStream.resumePrecision();
    }
}
