/*
 * Request message carrying a header plus paging, date and filtering values, written to and read
 * from the tagged stream format by writeTo and readFrom. Each field has a fixed tag from 0 to 6,
 * and both methods use the same tag for the same field, so changing one side without the other
 * breaks round trips. Only stHeader can be left out of the output; the six primitive fields are
 * written every time.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkCurrentReq extends JceStruct {

    /**
     * Shared prototype passed to the stream when reading tag 0; readFrom casts the decoded result
     * back to HeaderInfo and stores it in stHeader.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eDetail = 0;
    // 通信头
    public HeaderInfo stHeader = null;

    // 单页数量, 默认 0, 代表全部返回
    public int iWantNum = 0;

    // 翻页参数
    public int iPos = 0;

    // 0-细节板块明细,其他值-板块代码
    public int eDetail = 0;

    // 请求日期
    public int iDate = 0;

    // 请求板块更新时间
    public long lBlkUpdteTime = 0l;

    // 开板最小涨停数
    public int iMinZTNum = 2;

    public FBlkCurrentReq() {
    }

    public FBlkCurrentReq(HeaderInfo stHeader, int iWantNum, int iPos, int eDetail, int iDate, long lBlkUpdteTime, int iMinZTNum) {
        this.stHeader = stHeader;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.eDetail = eDetail;
        this.iDate = iDate;
        this.lBlkUpdteTime = lBlkUpdteTime;
        this.iMinZTNum = iMinZTNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The save and resume calls bracket every field read, and the precision returned at the
        // end is kept in _jce_double_precision_ for a later writeTo.
        _is.saveResetPrecision();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        iWantNum = _is.read(iWantNum, 1, false);
        iPos = _is.read(iPos, 2, false);
        eDetail = _is.read(eDetail, 3, false);
        iDate = _is.read(iDate, 4, false);
        lBlkUpdteTime = _is.read(lBlkUpdteTime, 5, false);
        iMinZTNum = _is.read(iMinZTNum, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        _os.write(iWantNum, 1);
        _os.write(iPos, 2);
        _os.write(eDetail, 3);
        _os.write(iDate, 4);
        _os.write(lBlkUpdteTime, 5);
        _os.write(iMinZTNum, 6);
        _os.resumePrecision();
    }
}
