/*
 * Holds three optional strings and converts them to and from the tagged binary stream. readFrom
 * and writeTo use the same tags 0, 1 and 2, so an instance written by one side reads back into the
 * same fields on the other.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DPFXInfo extends JceStruct {
    public String sVane = "";
    public String sUpprob = "";
    public String sAdvise = "";

    @Override
    public void readFrom(JceInputStream _is) {
        // The precision save and resume calls bracket the field reads, so any new field read must
        // go between them.
        _is.saveResetPrecision();
        this.sVane = _is.readString(0, false);
        this.sUpprob = _is.readString(1, false);
        this.sAdvise = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null string is skipped rather than written, so its tag is absent from the output.
        if (null != this.sVane) {
            _os.write(this.sVane, 0);
        }
        if (null != this.sUpprob) {
            _os.write(this.sUpprob, 1);
        }
        if (null != this.sAdvise) {
            _os.write(this.sAdvise, 2);
        }
        _os.resumePrecision();
    }

    public DPFXInfo() {
    }

    public DPFXInfo(String sVane, String sUpprob, String sAdvise) {
        this.sVane = sVane;
        this.sUpprob = sUpprob;
        this.sAdvise = sAdvise;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
