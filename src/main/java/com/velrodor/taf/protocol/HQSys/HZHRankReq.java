/*
 * Builds a ranking request with the header at tag 0, then stock type, requested count, rank type
 * and push flag as ints at tags 1 to 4. Only the header is optional on output. The four ints are
 * always written, so a default-constructed request sends zero for each.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 排名请求
 *
 */
@SuppressWarnings("all")
public final class HZHRankReq extends JceStruct {
    // 头部信息
    public HeaderInfo stHeader = null;
    // 股票类型
    public int eStockType = 0;
    // 数量
    public int iNum = 0;
    // 排行类型
    public int eRankType = 0;
    // 订阅  HPushFlag
    public int ePushFlag = 0;

    public HZHRankReq() {
    }

    public HZHRankReq(HeaderInfo stHeader, int eStockType, int iNum, int eRankType, int ePushFlag) {
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.iNum = iNum;
        this.eRankType = eRankType;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static template telling the stream which struct type to decode at tag 0.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eStockType = 0;
    public static int cache_eRankType = 0;
    public static int cache_ePushFlag = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eStockType = _is.read(this.eStockType, 1, false);
        // iNum is passed through as read, so zero or negative counts are kept as sent.
        this.iNum = _is.read(this.iNum, 2, false);
        this.eRankType = _is.read(this.eRankType, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // The enum-like values go out as raw ints with no range check, so any int value is
        // written.
        _os.write(this.eStockType, 1);
        _os.write(this.iNum, 2);
        _os.write(this.eRankType, 3);
        _os.write(this.ePushFlag, 4);
        _os.resumePrecision();
    }

}
