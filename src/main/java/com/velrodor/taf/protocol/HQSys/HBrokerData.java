/*
 * Holds one entry of five string fields and moves it to and from a JCE stream under tags 1 to 5,
 * with tag 0 left unused. readFrom fills each field from its tag and writeTo emits the same tags
 * in the same order, so the two stay symmetric. Both wrap their work in the stream's precision
 * save and resume calls: the value read back is kept in _jce_double_precision_ and handed to the
 * output stream on write. HBrokerQueue stores arrays of these entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBrokerData extends JceStruct {

    public String sId = "";

    public String sEnName = "";

    public String sEnShtName = "";

    public String sChName = "";

    public String sChShtName = "";

    public HBrokerData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All five reads are optional, so a tag absent from the stream does not fail the read; the
        // field takes whatever readString returns for a missing tag.
        _is.saveResetPrecision();
        this.sId = _is.readString(1, false);
        this.sEnName = _is.readString(2, false);
        this.sEnShtName = _is.readString(3, false);
        this.sChName = _is.readString(4, false);
        this.sChShtName = _is.readString(5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null field is skipped rather than written, so an entry built through the field
        // constructor with nulls serialises with fewer tags, and a reader sees those tags as
        // absent.
        if (this.sId != null) {
            _os.write(this.sId, 1);
        }
        if (this.sEnName != null) {
            _os.write(this.sEnName, 2);
        }
        if (this.sEnShtName != null) {
            _os.write(this.sEnShtName, 3);
        }
        if (this.sChName != null) {
            _os.write(this.sChName, 4);
        }
        if (this.sChShtName != null) {
            _os.write(this.sChShtName, 5);
        }
        _os.resumePrecision();
    }

    public HBrokerData(String sId, String sEnName, String sEnShtName, String sChName, String sChShtName) {
        this.sId = sId;
        this.sEnName = sEnName;
        this.sEnShtName = sEnShtName;
        this.sChName = sChName;
        this.sChShtName = sChShtName;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
