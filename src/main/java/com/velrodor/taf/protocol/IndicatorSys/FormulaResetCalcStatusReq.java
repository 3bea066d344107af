/*
 * Wraps a list of FormulaResetCalcStatusReqInfo entries as one JCE message under tag 1. Unlike
 * most sibling messages, the list is read as required, so decoding input that lacks tag 1 fails
 * instead of leaving the field null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaResetCalcStatusReq extends JceStruct {
    public FormulaResetCalcStatusReqInfo[] vecResetCalcReqInfo = null;

    public FormulaResetCalcStatusReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecResetCalcReqInfo = (FormulaResetCalcStatusReqInfo[]) _is.read((JceStruct[])cache_vecResetCalcReqInfo, 1, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // writeTo expects vecResetCalcReqInfo to be set, since it is written without the null
        // check that optional fields get.
        _os.write(this.vecResetCalcReqInfo, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public FormulaResetCalcStatusReq(FormulaResetCalcStatusReqInfo[] vecResetCalcReqInfo) {
        this.vecResetCalcReqInfo = vecResetCalcReqInfo;
    }
    /**
     * The one-element array holding a default instance tells read that tag 1 is a list of
     * FormulaResetCalcStatusReqInfo structs.
     */
    public static FormulaResetCalcStatusReqInfo[] cache_vecResetCalcReqInfo = new FormulaResetCalcStatusReqInfo[1];
    static {
        cache_vecResetCalcReqInfo[0] = new FormulaResetCalcStatusReqInfo();
    }
}
