/*
 * Wraps one int, iTest, as a JCE struct at tag 0, saving the stream's double precision before the
 * field and restoring it after on both read and write.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TodayChipReq extends JceStruct {

    public int iTest = 0;

    public TodayChipReq() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.iTest = stream.read(this.iTest, 0, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        // Always written, even when zero, since a primitive has no null case to skip.
        stream.write(this.iTest, 0);
        stream.resumePrecision();
    }

    public TodayChipReq(int iTest) {

        this.iTest = iTest;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
