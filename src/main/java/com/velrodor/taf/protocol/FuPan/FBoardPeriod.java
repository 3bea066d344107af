/*
 * Holds three int counters at tags 0 to 2 with no strings, arrays or nested structs, so every
 * field is written on each writeTo call. readFrom and writeTo walk the tags in the same order, and
 * a tag may only be renumbered in both methods at once.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBoardPeriod extends JceStruct {
    public int iStrongWeakNum = 0;
    public int iZDTNum = 0;
    public int iOneNum = 0;

    public FBoardPeriod() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // The precision save before the first read and the resume after the last are kept, as in
        // the other structs, and the resumed value is stored for writeTo.
        jceinputstream.saveResetPrecision();
        this.iStrongWeakNum = jceinputstream.read(this.iStrongWeakNum, 0, false);
        this.iZDTNum = jceinputstream.read(this.iZDTNum, 1, false);
        this.iOneNum = jceinputstream.read(this.iOneNum, 2, false);
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iStrongWeakNum, 0);
        jceoutputstream.write(this.iZDTNum, 1);
        jceoutputstream.write(this.iOneNum, 2);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * Parameters follow tag order 0 to 2.
     */
    public FBoardPeriod(int iStrongWeakNum, int iZDTNum, int iOneNum) {
        this.iStrongWeakNum = iStrongWeakNum;
        this.iZDTNum = iZDTNum;
        this.iOneNum = iOneNum;
    }
}
