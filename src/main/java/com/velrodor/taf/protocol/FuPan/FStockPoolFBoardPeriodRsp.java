/*
 * Wraps a single array of FStockPoolFBoardPeriodInfo entries as JCE tag 0. The array is written
 * only when non-null and read back through a one-element prototype array.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolFBoardPeriodRsp extends JceStruct {
    public static FStockPoolFBoardPeriodInfo[] cache_vecStBoardPeriodData;
    public FStockPoolFBoardPeriodInfo[] vecStBoardPeriodData;

    public void display(StringBuilder sb, int l) {
    }
    static {
        // The single default element only tells read the element type, and the array is built once
        // at class load and shared by every readFrom call.
        cache_vecStBoardPeriodData = new FStockPoolFBoardPeriodInfo[1];
        cache_vecStBoardPeriodData[0] = new FStockPoolFBoardPeriodInfo();
    }

    public FStockPoolFBoardPeriodRsp() {
        this.vecStBoardPeriodData = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vecStBoardPeriodData != null) {
            // Nothing else is written, so a null array leaves no tags at all between the precision
            // calls.
            _os.write(this.vecStBoardPeriodData, 0);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecStBoardPeriodData = (FStockPoolFBoardPeriodInfo[]) _is.read(cache_vecStBoardPeriodData, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStockPoolFBoardPeriodRsp(FStockPoolFBoardPeriodInfo[] vecStBoardPeriodData) {
        this.vecStBoardPeriodData = vecStBoardPeriodData;
    }
}
