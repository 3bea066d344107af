/*
 * Request message holding a header and an array of short market values, encoded as tagged fields.
 * readFrom decodes tag 0 into stHeader and tag 1 into vMarket, and writeTo writes the same tags,
 * leaving out any field that is null. Both methods wrap their field access in the stream's
 * precision save and restore calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求数据周期
 */
public final class HPeriodReq extends JceStruct
{
    public HeaderInfo stHeader = null;
    public short vMarket[] = null;

    public HPeriodReq()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HPeriodReq(HeaderInfo stHeader, short vMarket[])
    {
        this.stHeader = stHeader;
        this.vMarket = vMarket;
    }

    /**
     * These static prototypes are passed to the stream as type templates. The static block creates
     * them once at class load, and readFrom relies on them being set.
     */
    public static HeaderInfo cache_stHeader;
    public static short cache_vMarket[];

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        vMarket = _is.read(cache_vMarket, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            _os.write(stHeader, 0);
        if(vMarket != null)
            _os.write(vMarket, 1);
        _os.resumePrecision();
    }

    static 
    {
        cache_stHeader = new HeaderInfo();
        cache_vMarket = new short[1];
        cache_vMarket[0] = 0;
    }
}
