/*
 * Request body for the historical high/low query: two ints are written at tags 1 and 2 and read
 * back from the same tags, with the current field value passed as each read's default.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史创新高低请求
 */
public final class HisHighLowReq extends JceStruct {
    public static int cache_eAnomalyType;
    public int iType;
    public int eAnomalyType;

    public HisHighLowReq() {
        this.iType = 0;
        this.eAnomalyType = 0;
    }

    public HisHighLowReq(int iType2, int eAnomalyType2) {
        this.iType = iType2;
        this.eAnomalyType = eAnomalyType2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Both fields are written unconditionally, so a default request goes out as tag 1 = 0 and
        // tag 2 = 0.
        _os.write(this.iType, 1);
        _os.write(this.eAnomalyType, 2);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iType = _is.read(this.iType, 1, false);
        this.eAnomalyType = _is.read(this.eAnomalyType, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
