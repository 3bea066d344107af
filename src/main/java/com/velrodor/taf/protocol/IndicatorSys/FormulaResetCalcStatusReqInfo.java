/*
 * Describes one reset-calculation entry: a formula id, a reset type and an optional date range,
 * encoded under tags 1 to 4. Tags 1 and 2 are required on read, so a message missing either fails
 * to decode, while absent tags 3 and 4 leave the dates at their current values, 0 on a new
 * instance. All four ints are always written, so a zero date still appears on the wire as an
 * explicit value.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaResetCalcStatusReqInfo extends JceStruct {
    public int nformulaId = 0;
    public int emResetType = 0;
    public int nStartDate = 0;
    public int nEndDate = 0;

    public FormulaResetCalcStatusReqInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.nformulaId = _is.read(this.nformulaId, 1, true);
        this.emResetType = _is.read(this.emResetType, 2, true);
        this.nStartDate = _is.read(this.nStartDate, 3, false);
        this.nEndDate = _is.read(this.nEndDate, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nformulaId, 1);
        _os.write(this.emResetType, 2);
        _os.write(this.nStartDate, 3);
        _os.write(this.nEndDate, 4);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public FormulaResetCalcStatusReqInfo(int nformulaId, int emResetType, int nStartDate, int nEndDate) {
        this.nformulaId = nformulaId;
        this.emResetType = emResetType;
        this.nStartDate = nStartDate;
        this.nEndDate = nEndDate;
    }
    public static int cache_emResetType = 0;
}
