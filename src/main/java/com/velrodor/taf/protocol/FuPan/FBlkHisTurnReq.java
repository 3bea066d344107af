/*
 * Request message with a header and a day count, under tags 0 and 1. writeTo skips a null header
 * but always writes iWantNum, and readFrom reads both tags back into the same fields.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkHisTurnReq extends JceStruct {

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    // 通信头
    public HeaderInfo stHeader = null;

    // 请求天数, 默认 15, 代表当前交易日和历史14日总计 15 个交易日
    public int iWantNum = 15;

    public FBlkHisTurnReq() {
    }

    public FBlkHisTurnReq(HeaderInfo stHeader, int iWantNum) {
        this.stHeader = stHeader;
        this.iWantNum = iWantNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Tag 0 is decoded through the shared cache_stHeader prototype and cast back; the
        // precision save before it and resume after the last field must stay paired.
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        iWantNum = _is.read(iWantNum, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        _os.write(iWantNum, 1);
        _os.resumePrecision();
    }
}
