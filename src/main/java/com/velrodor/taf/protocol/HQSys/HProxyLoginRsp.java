/*
 * Login reply holding an HLoginInfo, an int status and a message string under tags 0, 1 and 2.
 * readFrom decodes them in tag order. writeTo always writes eStatus, but writes stInfo and sMsg
 * only when they are not null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HProxyLoginRsp extends JceStruct
{
    public HLoginInfo stInfo = null;
    public int eStatus = 0;
    public String sMsg = "";

    public HProxyLoginRsp()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HProxyLoginRsp(HLoginInfo stInfo, int eStatus, String sMsg)
    {
        this.stInfo = stInfo;
        this.eStatus = eStatus;
        this.sMsg = sMsg;
    }

    public static HLoginInfo cache_stInfo;
    public static int cache_eStatus = 0;

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stInfo = (HLoginInfo)_is.read(cache_stInfo, 0, false);
        eStatus = _is.read(eStatus, 1, false);
        // sMsg starts as an empty string but is replaced with whatever readString returns for tag
        // 2.
        sMsg = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(stInfo != null)
            _os.write(stInfo, 0);
        _os.write(eStatus, 1);
        if(sMsg != null)
            _os.write(sMsg, 2);
        _os.resumePrecision();
    }

    static 
    {
        cache_stInfo = new HLoginInfo();
    }
}
