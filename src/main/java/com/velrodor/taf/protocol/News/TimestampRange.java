/*
 * Holds a start time and an end time as longs plus a main-rule flag, serialized under tags 0 to 2.
 * Every field is read as optional and every field is always written, since none of them can be
 * null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TimestampRange extends JceStruct {

    public long startTime;

    public long endTime;

    public boolean isMainRule;

    public TimestampRange() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.isMainRule = false;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Each read is given the field's current value, so a freshly constructed instance starts
        // from 0, 0 and false.
        this.startTime = jceInputStream.read(this.startTime, 0, false);
        this.endTime = jceInputStream.read(this.endTime, 1, false);
        this.isMainRule = jceInputStream.read(this.isMainRule, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 2 here must match readFrom; changing one side alone would put values under
        // tags the other side does not read.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.startTime, 0);
        jceOutputStream.write(this.endTime, 1);
        jceOutputStream.write(this.isMainRule, 2);
        jceOutputStream.resumePrecision();
    }

    public TimestampRange(final long startTime, final long endTime, final boolean isMainRule) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.isMainRule = false;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isMainRule = isMainRule;
    }
}
