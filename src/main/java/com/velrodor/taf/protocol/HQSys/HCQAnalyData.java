/*
 * Wraps a nested HAnalyData at tag 1 together with four long values at tags 2 to 5 and two doubles
 * at tags 6 and 7. readFrom decodes the nested struct through the static template cache_stLine,
 * and reads each primitive with its current value as the default. writeTo emits the same tags in
 * the same order. Only stLine can be absent on the wire, since the primitive fields are always
 * written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQAnalyData extends JceStruct {

    public HAnalyData stLine = null;

    public long lOpenDate = 0;

    public long lCloseDate = 0;

    public long lHighDate = 0;

    public long lLowDate = 0;

    public double dHigh = 0;

    public double dLow = 0;

    public HCQAnalyData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Optional: a missing tag 1 does not fail the read, unlike the required stock lists in the
        // request messages of this package.
        this.stLine = (HAnalyData) _is.read(cache_stLine, 1, false);
        this.lOpenDate = _is.read(this.lOpenDate, 2, false);
        this.lCloseDate = _is.read(this.lCloseDate, 3, false);
        this.lHighDate = _is.read(this.lHighDate, 4, false);
        this.lLowDate = _is.read(this.lLowDate, 5, false);
        // The doubles are read from the same stream whose precision was saved and reset at the top
        // of this method, and the precision read back at the end is kept for writeTo.
        this.dHigh = _is.read(this.dHigh, 6, false);
        this.dLow = _is.read(this.dLow, 7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null stLine drops tag 1 entirely; the six primitive tags that follow are written
        // regardless.
        if (this.stLine != null) {
            _os.write(this.stLine, 1);
        }
        _os.write(this.lOpenDate, 2);
        _os.write(this.lCloseDate, 3);
        _os.write(this.lHighDate, 4);
        _os.write(this.lLowDate, 5);
        _os.write(this.dHigh, 6);
        _os.write(this.dLow, 7);
        _os.resumePrecision();
    }

    public HCQAnalyData(HAnalyData stLine, long lOpenDate, long lCloseDate, long lHighDate, long lLowDate, double dHigh, double dLow) {
        this.stLine = stLine;
        this.lOpenDate = lOpenDate;
        this.lCloseDate = lCloseDate;
        this.lHighDate = lHighDate;
        this.lLowDate = lLowDate;
        this.dHigh = dHigh;
        this.dLow = dLow;
    }

    public static HAnalyData cache_stLine = new HAnalyData();

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
