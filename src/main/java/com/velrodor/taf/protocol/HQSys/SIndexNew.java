/*
 * Wraps an array of SIndexDataNew records plus three int counts and moves them through the tagged
 * JCE stream. The array goes under tag 1 and the counts under tags 2 to 4. The static one-element
 * array is the sample given to the reader for tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexNew extends JceStruct {
    public static SIndexDataNew[] cache_vData = new SIndexDataNew[1];
    public SIndexDataNew[] vData = null;
    public int iInStkNum = 0;
    public int iOutStkNum = 0;
    public int iTotalStkNum = 0;
    public SIndexNew() {
    }
    static {
        // Filled once when the class loads; every readFrom call then passes this same shared array
        // as the sample.
        cache_vData[0] = new SIndexDataNew();
    }

    public SIndexNew(SIndexDataNew[] vData, int iInStkNum, int iOutStkNum, int iTotalStkNum) {
        this.vData = vData;
        this.iInStkNum = iInStkNum;
        this.iOutStkNum = iOutStkNum;
        this.iTotalStkNum = iTotalStkNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (SIndexDataNew[]) _is.read(cache_vData, 1, false);
        this.iInStkNum = _is.read(this.iInStkNum, 2, false);
        this.iOutStkNum = _is.read(this.iOutStkNum, 3, false);
        this.iTotalStkNum = _is.read(this.iTotalStkNum, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null vData is omitted, leaving only tags 2 to 4 in the output. The counts are written
        // even when they are 0.
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.write(this.iInStkNum, 2);
        _os.write(this.iOutStkNum, 3);
        _os.write(this.iTotalStkNum, 4);
        _os.resumePrecision();
    }
}
