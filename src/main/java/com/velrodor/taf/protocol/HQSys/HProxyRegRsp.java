/*
 * Registration reply holding a single long serial number under tag 1; no field uses tag 0. writeTo
 * always writes the serial number, and readFrom passes its current value as the default for tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 适配层注册应答
 */
public final class HProxyRegRsp extends JceStruct
{
    public long lSerialNo = 0L;

    public HProxyRegRsp()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HProxyRegRsp(long lSerialNo)
    {
        this.lSerialNo = lSerialNo;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        // This tag must stay 1 to match writeTo and any peer that encodes the serial number.
        lSerialNo = _is.read(lSerialNo, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(lSerialNo, 1);
        _os.resumePrecision();
    }

}
