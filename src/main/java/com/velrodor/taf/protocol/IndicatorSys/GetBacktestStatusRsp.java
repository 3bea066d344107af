/*
 * Carries the reply to a backtest status query: a list of BacktestStatus entries under tag 1,
 * optional on read and omitted on write when null, bracketed by the same precision save and resume
 * calls as the other messages.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetBacktestStatusRsp extends JceStruct {
    public BacktestStatus[] vStatus = null;

    public GetBacktestStatusRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vStatus = (BacktestStatus[]) _is.read((JceStruct[])cache_vStatus, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (null != this.vStatus) {
            _os.write(this.vStatus, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public GetBacktestStatusRsp(BacktestStatus[] vStatus) {
        this.vStatus = vStatus;
    }
    /**
     * The one-element array with a default BacktestStatus only tells read the element type of tag
     * 1.
     */
    public static BacktestStatus[] cache_vStatus = new BacktestStatus[1];
    static {
        cache_vStatus[0] = new BacktestStatus();
    }
}
