/*
 * Holds a start and end long and a boolean flag at tags 0 to 2. All three are primitives, so
 * writeTo always emits every tag, while readFrom treats each one as optional. Nothing here checks
 * that startTime is at most endTime.
 */
package com.velrodor.taf.protocol.NewsRecom;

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

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Written in tag order 0, 1, 2, which readFrom mirrors. A range of 0 to 0 is written like
        // any other.
        _os.write(this.startTime, 0);
        _os.write(this.endTime, 1);
        _os.write(this.isMainRule, 2);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each read passes the current field as its default argument, so reading into a reused
        // object starts from its previous values.
        this.startTime = _is.read(this.startTime, 0, false);
        this.endTime = _is.read(this.endTime, 1, false);
        this.isMainRule = _is.read(this.isMainRule, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * No ordering check is made, so a start after the end, such as 10 to 5, is stored and
     * serialized unchanged.
     */
    public TimestampRange(long startTime, long endTime, boolean isMainRule) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.isMainRule = false;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isMainRule = isMainRule;
    }
}
