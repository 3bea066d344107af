/*
 * Request message with a header, a stock code string and two paging values, under tags 0 to 3. The
 * object fields stHeader and sCode are written only when non-null, so setting sCode to null drops
 * tag 1 from the output, while the two int fields are always written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkStockHisReq extends JceStruct {

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    // 通信头
    public HeaderInfo stHeader = null;

    // 股票代码
    public String sCode = "";

    // 单页天数, 默认 0, 代表全部返回
    public int iWantNum = 0;

    // 翻页参数
    public int iPos = 0;

    public FBlkStockHisReq() {
    }

    public FBlkStockHisReq(HeaderInfo stHeader, String sCode, int iWantNum, int iPos) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // The string is read with readString instead of the generic read, and unlike the int reads
        // no current value is passed in.
        sCode = _is.readString(1, false);
        iWantNum = _is.read(iWantNum, 2, false);
        iPos = _is.read(iPos, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        if (null != sCode) {
            _os.write(sCode, 1);
        }
        _os.write(iWantNum, 2);
        _os.write(iPos, 3);
        _os.resumePrecision();
    }
}
