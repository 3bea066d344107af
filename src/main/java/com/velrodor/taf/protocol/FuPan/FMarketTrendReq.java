/*
 * Request carrying a header and the list of trend data categories wanted, encoded as optional tags
 * 0 and 1. writeTo leaves out either field when it is null, and readFrom reads both with the
 * optional flag, so a request may carry only a header or only the category list.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 复盘涨跌请求
 */
public final class FMarketTrendReq extends JceStruct {
    /**
     * 头部信息
     */
    public HeaderInfo stHeader = null;
    /**
     * 涨跌数据类别
     */
    public FTrendDataType[] vecType = null;

    public FMarketTrendReq() {
    }

    public FMarketTrendReq(HeaderInfo stHeader, FTrendDataType[] vecType) {
        this.stHeader = stHeader;
        this.vecType = vecType;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        this.stHeader = (HeaderInfo)_is_.read(cache_stHeader, 0, false);

        // The array is decoded using cache_vecType, whose single element supplies the element
        // type; the length of the result comes from the stream, not from the cache.
        this.vecType = (FTrendDataType[])_is_.read(cache_vecType, 1, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            _os_.write(this.stHeader, 0);
        }

        if (null != this.vecType) {
            _os_.write(this.vecType, 1);
        }

        _os_.resumePrecision();
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-element prototype array shared by all instances; the static block fills its slot because
     * a newly created object array holds null entries.
     */
    public static FTrendDataType[] cache_vecType = new FTrendDataType[1];
    static {
        cache_vecType[0] = new FTrendDataType();
    }
}
