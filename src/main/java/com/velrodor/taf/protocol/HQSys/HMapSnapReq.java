/*
 * Describes a snapshot request on tags 0 to 8: an optional header, a code string, start and end
 * ints, a wanted count, a data selector, two byte arrays and a date. writeTo emits the header, the
 * code and both byte arrays only when they are non-null, and the five ints always, in the same
 * order readFrom decodes them. Both methods run inside the precision save and resume bracket.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapReq extends JceStruct{
    public static HeaderInfo cache_stHeader;
    public static int cache_eData;
    /**
     * These one-byte arrays are built in the static blocks below and passed to read at tags 6 and
     * 7, and read returns a byte[] for them without a cast.
     */
    public static byte[] cache_vUserId;
    public static byte[] cache_vToken;

    // 公用包头
    public HeaderInfo stHeader = null;
    // 股票代码
    public String sCode = "";
    // 开始位置
    public int iStartTime = 0;
    // 结束位置
    public int iEndTime = 0;
    // 返回数目，默认10条
    public int iWantNum = 10;
    // 请求的数据信息
    public int eData = 0;
    //用户id
    public byte[] vUserId = null;
    //验证字符串
    public byte[] vToken = null;
    // 日期
    public int iDate = 0;

    static {
        cache_stHeader = new HeaderInfo();
    }
    static {
        cache_eData = 0;
    }

    static {
        cache_vUserId = new byte[1];
        cache_vUserId[0] = 0;
    }

    static {
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }


    public HMapSnapReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(HMapSnapReq.cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.iStartTime = _is.read(this.iStartTime, 2, false);
        this.iEndTime = _is.read(this.iEndTime, 3, false);
        // iWantNum starts at 10 in a new instance, so that is the value passed in for tag 4 unless
        // it was changed first.
        this.iWantNum = _is.read(this.iWantNum, 4, false);
        this.eData = _is.read(this.eData, 5, false);
        this.vUserId = _is.read(HMapSnapReq.cache_vUserId, 6, false);
        this.vToken = _is.read(HMapSnapReq.cache_vToken, 7, false);
        this.iDate = _is.read(this.iDate, 8, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.iStartTime, 2);
        _os.write(this.iEndTime, 3);
        _os.write(this.iWantNum, 4);
        _os.write(this.eData, 5);
        // The constructor stores the caller's vUserId and vToken arrays by assignment, so later
        // changes to those arrays show up in the next writeTo.
        if (this.vUserId != null) {
            _os.write(this.vUserId, 6);
        }
        if (this.vToken != null) {
            _os.write(this.vToken, 7);
        }
        _os.write(this.iDate, 8);
        _os.resumePrecision();
    }

    public HMapSnapReq(HeaderInfo stHeader, String sCode, int iStartTime, int iEndTime, int iWantNum, int eData, byte[] vUserId, byte[] vToken, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.iWantNum = iWantNum;
        this.eData = eData;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
