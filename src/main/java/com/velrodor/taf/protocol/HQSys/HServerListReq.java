/*
 * Asks for the current quote-server list by sending a header, the MD5 of the list the caller
 * already has, and an update type, as JCE tags 0 to 2. It is the only request in this package
 * whose header is required: readFrom reads tag 0 with the required flag set, and writeTo writes it
 * without a null check.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 动态获取实时行情服务列表
 *
 */
public final class HServerListReq extends JceStruct {
    /**
     * Template for decoding the required header at tag 0.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eType = 0;
    /**
     * 请求头部
     */
    public HeaderInfo stHeader = null;


    /**
     * 服务列表MD5
     */
    public String sMD5 = "";


    /**
     * 更新服务列表类型
     */
    public int eType = 0;


    public HServerListReq() {

    }

    public HServerListReq(HeaderInfo stHeader, String sMD5, int eType) {
        this.stHeader = stHeader;
        this.sMD5 = sMD5;
        this.eType = eType;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Required flag true: input without tag 0 makes the stream fail the read instead of
        // leaving the header unset.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, true);
        this.sMD5 = _is.readString(1, false);
        this.eType = _is.read(this.eType, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // There is no null check here, so stHeader must be set before writeTo is called.
        _os.write(this.stHeader, 0);
        if (this.sMD5 != null) {
            _os.write(this.sMD5, 1);
        }
        _os.write(this.eType, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
