/*
 * Tick data request that carries the header at tag 0 and a required code string at tag 1. It then
 * carries shtStartxh, the wanted count and the push flag at tags 2 to 4. An instance from the
 * default constructor asks for 100 items with shtStartxh at 0 unless the fields are changed. The
 * header is the only field writeTo may leave out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分笔交易请求
 */
public final class HTickDataReq extends JceStruct {

    static public HeaderInfo cache_stHeader;

    static public int cache_ePushFlag;

    /**
     * 公共请求包头
     */
    public HeaderInfo stHeader = null;

    /**
     * 股票代码
     */
    public String sCode = "";

    /**
     * 请求开始xh
     */
    public short shtStartxh = 0;

    /**
     * 请求个数
     */
    public short shtWantNum = 100;

    /**
     * 推送频率
     */
    public int ePushFlag = 0;

    static {
        cache_stHeader = new HeaderInfo();
        cache_ePushFlag = 0;
    }

    public HTickDataReq() {
    }

    public HTickDataReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.ePushFlag = ePushFlag;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is_.read(cache_stHeader, 0, false);
        // Tag 1 is read with the require flag set to true, so, unlike every other field here, the
        // stream treats the code as data that must be present.
        this.sCode = _is_.readString(1, true);
        this.shtStartxh = (short) _is_.read(this.shtStartxh, 2, false);
        // If tag 3 is absent the current count is kept, which is 100 on an object from the default
        // constructor.
        this.shtWantNum = (short) _is_.read(this.shtWantNum, 3, false);
        this.ePushFlag = (int) _is_.read(this.ePushFlag, 4, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            _os_.write(this.stHeader, 0);
        }
        // This is written without a null check, in keeping with tag 1 being required on read.
        _os_.write(this.sCode, 1);
        _os_.write(this.shtStartxh, 2);
        _os_.write(this.shtWantNum, 3);
        _os_.write(this.ePushFlag, 4);
        _os_.resumePrecision();
    }

}
