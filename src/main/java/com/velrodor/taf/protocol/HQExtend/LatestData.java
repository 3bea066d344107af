/*
 * One day's anomaly entry: type and anomaly kind as ints at tags 1 and 2, plus an optional quote
 * struct at tag 3. readFrom and writeTo use the same tags, and the shared cache_hq prototype tells
 * the reader which struct to build for tag 3.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 最新一天数据
 */
public final class LatestData extends JceStruct {
    public static int cache_eAnomalyType;
    public static StockHq cache_hq = new StockHq();
    public int iType=0;
    public int eAnomalyType=0;
    public StockHq hq;
    public LatestData() {
        this.hq = null;
    }
    public LatestData(int iType2, int eAnomalyType2, StockHq hq2) {
        this.iType = iType2;
        this.eAnomalyType = eAnomalyType2;
        this.hq = hq2;
    }


    public void display(StringBuilder _os, int _level) {}


    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iType = _is.read(this.iType, 1, false);
        this.eAnomalyType = _is.read(this.eAnomalyType, 2, false);
        this.hq = (StockHq) _is.read(cache_hq, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iType, 1);
        _os.write(this.eAnomalyType, 2);
        // A null quote is left out, so a default-constructed entry writes only tags 1 and 2, both
        // with value 0.
        if (this.hq != null) {
            _os.write(this.hq, 3);
        }
        _os.resumePrecision();
    }
}
