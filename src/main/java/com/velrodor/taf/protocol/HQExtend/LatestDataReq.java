/*
 * Request for the latest N days of data: the kind and the wanted count go out as ints at tags 1
 * and 2 and are read back from the same tags.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取最新的XX天数据请求
 */
public final class LatestDataReq extends JceStruct {
    public static int cache_eType;
    public int eType=1;
    public int iWantNum=3;

    public LatestDataReq() {
        // Repeats the field initializers, so a default request is sent as tag 1 = 1 and tag 2 = 3.
        this.eType = 1;
        this.iWantNum = 3;
    }

    public LatestDataReq(int eType2, int iWantNum2) {
        this.eType = eType2;
        this.iWantNum = iWantNum2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.eType, 1);
        _os.write(this.iWantNum, 2);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.eType = _is.read(this.eType, 1, false);
        this.iWantNum = _is.read(this.iWantNum, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
