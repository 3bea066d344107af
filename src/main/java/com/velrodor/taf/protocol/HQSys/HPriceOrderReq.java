/*
 * Request carrying a header, a code string and a push-or-pull flag, encoded under tags 0, 1 and 2.
 * readFrom fills the fields from those tags, using cache_stHeader as the header's prototype.
 * writeTo skips stHeader or sCode when null and always writes ePushFlag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 实时委托队列
 */
public final class HPriceOrderReq extends JceStruct
{
    public HeaderInfo stHeader = null;
    public String sCode = "";
    /**
     * 推送还是拉取
     */
    public int ePushFlag = 0;

    public HPriceOrderReq()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HPriceOrderReq(HeaderInfo stHeader, String sCode, int ePushFlag)
    {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
    }

    public static HeaderInfo cache_stHeader;
    public static int cache_ePushFlag = 0;

    /**
     * The precision save call comes before the reads and the resume call after them; the value the
     * resume call returns is kept in _jce_double_precision_ for the next writeTo.
     */
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        sCode = _is.readString(1, false);
        ePushFlag = _is.read(ePushFlag, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            _os.write(stHeader, 0);
        if(sCode != null)
            _os.write(sCode, 1);
        _os.write(ePushFlag, 2);
        _os.resumePrecision();
    }

    static 
    {
        cache_stHeader = new HeaderInfo();
    }
}
