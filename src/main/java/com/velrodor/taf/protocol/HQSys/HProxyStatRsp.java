/*
 * Status reply holding one int result under tag 0. readFrom and writeTo each handle only that tag,
 * inside the stream's precision save and restore calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 适配层汇报数据应答
 */
public final class HProxyStatRsp extends JceStruct
{
    public int iRet = 0;

    public HProxyStatRsp()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HProxyStatRsp(int iRet)
    {
        this.iRet = iRet;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        // Because iRet is a primitive, it is always written and is read with its current value
        // passed as the default.
        iRet = _is.read(iRet, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        _os.resumePrecision();
    }

}
