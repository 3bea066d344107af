/*
 * Status report carrying a header, an address string and an int count of active connections,
 * encoded as tags 0, 1 and 2. readFrom decodes them in that order, using cache_stHeader for the
 * header. writeTo leaves out stHeader and sProxyAddr when they are null and always writes
 * iActiveCount.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 适配层汇报数据
 */
public final class HProxyStatReq extends JceStruct
{
    public HeaderInfo stHeader = null;
    /**
     * 适配层地址
     */
    public String sProxyAddr = "";
    /**
     * 当前激活的连接数
     */
    public int iActiveCount = 0;

    public HProxyStatReq()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HProxyStatReq(HeaderInfo stHeader, String sProxyAddr, int iActiveCount)
    {
        this.stHeader = stHeader;
        this.sProxyAddr = sProxyAddr;
        this.iActiveCount = iActiveCount;
    }

    public static HeaderInfo cache_stHeader;

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        sProxyAddr = _is.readString(1, false);
        // iActiveCount passes its current value, 0 on a fresh instance, as the default for tag 2.
        iActiveCount = _is.read(iActiveCount, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            _os.write(stHeader, 0);
        if(sProxyAddr != null)
            _os.write(sProxyAddr, 1);
        _os.write(iActiveCount, 2);
        _os.resumePrecision();
    }

    static 
    {
        cache_stHeader = new HeaderInfo();
    }
}
