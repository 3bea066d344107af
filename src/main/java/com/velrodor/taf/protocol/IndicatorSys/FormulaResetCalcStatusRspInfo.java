/*
 * Reports the state of one reset calculation: the formula id and reset type it answers, the
 * affected stocks, a status code, start and end times as longs and a progress value as a double,
 * under tags 1 to 7. Every tag is optional on read, with the current field value as fallback for
 * the primitives. On write only the stock list can be left out, when it is null; the other six
 * fields are always written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaResetCalcStatusRspInfo extends JceStruct {
    public int nformulaId = 0;
    public int emResetType = 0;
    public StockInfo[] vStock = null;
    public int emCalcStatus = 0;
    public long nStartTime = 0L;
    public long nEndTime = 0L;
    public double dCalcProgress = 0.0D;

    public FormulaResetCalcStatusRspInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.nformulaId = _is.read(this.nformulaId, 1, false);
        this.emResetType = _is.read(this.emResetType, 2, false);
        // cache_vStock, a one-element array holding a default StockInfo, only tells the stream the
        // element type of the list at tag 3.
        this.vStock = (StockInfo[]) _is.read((JceStruct[])cache_vStock, 3, false);
        this.emCalcStatus = _is.read(this.emCalcStatus, 4, false);
        this.nStartTime = _is.read(this.nStartTime, 5, false);
        this.nEndTime = _is.read(this.nEndTime, 6, false);
        this.dCalcProgress = _is.read(this.dCalcProgress, 7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nformulaId, 1);
        _os.write(this.emResetType, 2);
        // A null list is left out of the stream, so the reader sees no tag 3.
        if (null != this.vStock) {
            _os.write(this.vStock, 3);
        }
        _os.write(this.emCalcStatus, 4);
        _os.write(this.nStartTime, 5);
        _os.write(this.nEndTime, 6);
        _os.write(this.dCalcProgress, 7);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    /**
     * The array is stored by reference, so later changes to the caller's array show through this
     * object.
     */
    public FormulaResetCalcStatusRspInfo(int nformulaId, int emResetType, StockInfo[] vStock, int emCalcStatus, long nStartTime, long nEndTime, double dCalcProgress) {
        this.nformulaId = nformulaId;
        this.emResetType = emResetType;
        this.vStock = vStock;
        this.emCalcStatus = emCalcStatus;
        this.nStartTime = nStartTime;
        this.nEndTime = nEndTime;
        this.dCalcProgress = dCalcProgress;
    }
    public static int cache_emResetType = 0;
    public static StockInfo[] cache_vStock = new StockInfo[1];
    public static int cache_emCalcStatus = 0;
    static {
        cache_vStock[0] = new StockInfo();
    }
}
