/*
 * Login request that wraps an HUserLoginReq together with a header, a clear flag and a long
 * connection id. readFrom decodes tags 0 to 3 into stHeader, stLogin, bClearFlag and lCltConId,
 * using two static prototypes for the nested structs. writeTo writes the same tags, skipping the
 * nested structs when null and always writing the flag and the id.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HProxyLoginReq extends JceStruct
{
    public HeaderInfo stHeader = null;
    public HUserLoginReq stLogin = null;
    /**
     * 清空之前的订阅
     */
    public boolean bClearFlag = false;
    /**
     * 适配层客户连接
     */
    public long lCltConId = 0L;

    public HProxyLoginReq()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HProxyLoginReq(HeaderInfo stHeader, HUserLoginReq stLogin, boolean bClearFlag, long lCltConId)
    {
        this.stHeader = stHeader;
        this.stLogin = stLogin;
        this.bClearFlag = bClearFlag;
        this.lCltConId = lCltConId;
    }

    /**
     * Both prototypes are created once in the static block and shared by every instance; readFrom
     * passes them to the stream in place of the instance fields.
     */
    public static HeaderInfo cache_stHeader;
    public static HUserLoginReq cache_stLogin;

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        stLogin = (HUserLoginReq)_is.read(cache_stLogin, 1, false);
        // bClearFlag and lCltConId pass their current values (false and 0 on a default-constructed
        // object) as the defaults for tags 2 and 3.
        bClearFlag = _is.read(bClearFlag, 2, false);
        lCltConId = _is.read(lCltConId, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            _os.write(stHeader, 0);
        if(stLogin != null)
            _os.write(stLogin, 1);
        _os.write(bClearFlag, 2);
        _os.write(lCltConId, 3);
        _os.resumePrecision();
    }

    static 
    {
        cache_stHeader = new HeaderInfo();
        cache_stLogin = new HUserLoginReq();
    }
}
