/*
 * Request for a stock pool, carrying only the pool kind as an int at tag 1, written and read with
 * the same tag.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取股票池请求
 */
public final class StockPoolReq extends JceStruct {
    public static int cache_eType;
    public int eType=1;

    public StockPoolReq() {
        // Repeats the field initializer, so a default request sends tag 1 = 1 rather than 0.
        this.eType = 1;
    }

    public StockPoolReq(int eType2) {
        this.eType = eType2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.eType, 1);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.eType = _is.read(this.eType, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
