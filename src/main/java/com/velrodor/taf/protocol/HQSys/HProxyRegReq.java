/*
 * Registration request whose only content is a HeaderInfo under tag 0. readFrom decodes it through
 * the static cache_stHeader prototype, and writeTo writes it only when it is not null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 适配层注册
 */
public final class HProxyRegReq extends JceStruct
{
    public HeaderInfo stHeader = null;

    public HProxyRegReq()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HProxyRegReq(HeaderInfo stHeader)
    {
        this.stHeader = stHeader;
    }

    public static HeaderInfo cache_stHeader;

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            _os.write(stHeader, 0);
        _os.resumePrecision();
    }

    static 
    {
        // Created once at class load so that every readFrom call has a header template to pass to
        // the stream.
        cache_stHeader = new HeaderInfo();
    }
}
