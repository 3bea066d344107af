/*
 * Wraps the list of FormulaResetCalcStatusRspInfo results as one JCE message under tag 1,
 * mirroring the request wrapper. The list is required on read, so a reply lacking tag 1 fails to
 * decode rather than producing a null list.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaResetCalcStatusRsp extends JceStruct {
    public FormulaResetCalcStatusRspInfo[] vecResetCalcRspInfo = null;

    public FormulaResetCalcStatusRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecResetCalcRspInfo = (FormulaResetCalcStatusRspInfo[]) _is.read((JceStruct[])cache_vecResetCalcRspInfo, 1, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // writeTo expects vecResetCalcRspInfo to be set, as it is written with no null check.
        _os.write(this.vecResetCalcRspInfo, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public FormulaResetCalcStatusRsp(FormulaResetCalcStatusRspInfo[] vecResetCalcRspInfo) {
        this.vecResetCalcRspInfo = vecResetCalcRspInfo;
    }
    /**
     * The one-element array holding a default instance marks tag 1 as a list of
     * FormulaResetCalcStatusRspInfo structs.
     */
    public static FormulaResetCalcStatusRspInfo[] cache_vecResetCalcRspInfo = new FormulaResetCalcStatusRspInfo[1];
    static {
        cache_vecResetCalcRspInfo[0] = new FormulaResetCalcStatusRspInfo();
    }
}
